/*
 * Builds chat Message objects for outgoing and incoming messages, and turns a message's type code
 * and raw text into a one-line preview. Outgoing messages take the sender id and nickname from the
 * local user held by the IM client manager and are stamped with the current time. Incoming
 * messages use the sender and date the caller passes. Previews map known type codes to bracketed
 * labels, pull the visible text out of reply and @ payloads stored as JSON, and send the revoke
 * type to the revoke wording.
 */
package com.zk.rbchat.logic.chat_root.model;

import android.content.Context;

import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.zk.bean.ATMessage;
import com.zk.bean.ReplyBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;

/**
 * 消息的创建与内容预览（用于首页会话列表、提示消息等）。
 */
public class MessageExt {
    /** 本地用户发出的文字消息 */
    public static Message createChatMsgEntity_OUTGO_TEXT(String text, String fingerPrint) {
        // Type code 0 is the plain-text type; parseMessageContentPreview has no case for it, so
        // its default shows the text itself.
        return createChatMsgEntity_OUTGO(0, text, fingerPrint);
    }

    /** 本地用户发出的msgType类消息（发送中） */
    public static Message createChatMsgEntity_OUTGO(int msgType, String text, String fingerPrint) {
        RosterElementEntityNew lu = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        // The second argument true marks the message as sent by the local user;
        // createChatMsgEntity_INCOME passes false there.
        return new Message(msgType, true, text, System.currentTimeMillis(), fingerPrint, lu.getUser_uid(), lu.getNickname());
    }

    /** 收到的msgType类消息 */
    public static Message createChatMsgEntity_INCOME(String senderId, String senderDisplayName, int msgType, String text, long date, String fingerPrint) {
        return new Message(msgType, false, text, date, fingerPrint, senderId, senderDisplayName);
    }

    /** 撤回提示：“你撤回了一条消息”或“"昵称"撤回了一条消息” */
    public static CharSequence getMessageContentPreviewForRevoked(Context context, RevokedMeta meta) {
        // A null meta, which is what this method receives when RevokedMeta.fromJSON yields null
        // for case 91, gets the wording without a subject.
        if (meta == null)
            return "撤回了一条消息";
        // The revoker's uid is checked against the local user, so the local user sees "you" rather
        // than their own nickname.
        if (MyApplication.getInstance(context).getIMClientManager().isLocalUser(meta.getUid()))
            return "你撤回了一条消息";
        return "\"" + meta.getNickName() + "\"撤回了一条消息";
    }

    /** 消息内容的一行预览：文字类显示文字，其它类型显示如“[图片]”的说明（flag保留） */
    public static CharSequence parseMessageContentPreview(Context context, String text, int msgType, int flag) {
        switch (msgType) {
            case 1: return "[图片]";
            case 2: return "[语音]";
            case 3: return "[礼物]";
            case 4: return "[索要礼物]";
            case 5: return "[文件]";
            case 6: return "[视频]";
            case 7: return "[名片]";
            case 8: return "[位置]";
            case 9: {
                // Type 9 text is reply JSON; the preview is the reply's own message, and the label
                // is used only when parsing gives null.
                ReplyBean r = ReplyBean.fromJSON(text);
                return r == null ? "[回复]" : r.getMsg();
            }
            case 10: {
                ATMessage at = ATMessage.fromJSON(text);
                return at == null ? "[@消息]" : at.getContent();
            }
            case 11: return "[聊天记录]";
            case 12: return "[红包]";
            case 13: return "[音视频通话]";
            case 14: return "[系统消息]";
            case 15: return "[支付通知]";
            case 16: return "[红包领取通知]";
            case 17: return "[卡券]";
            case 18: return "[视频]";
            case 19: return "[转账]";
            case 20: return "[公众号]";
            // Type 91 text is parsed as RevokedMeta and passed on with the same context.
            case 91: return getMessageContentPreviewForRevoked(context, RevokedMeta.fromJSON(text));
            // Any code not listed, including 0, previews as the raw text unchanged.
            default: return text;
        }
    }
}
