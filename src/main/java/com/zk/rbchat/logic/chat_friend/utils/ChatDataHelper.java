/*
 * Adds messages straight to local one-on-one history, with no IM send, and keeps the home
 * conversation row in step. Both methods write the message through MessagesProvider and then the
 * preview through AlarmsProvider, using the same date for each, so the row and the history agree.
 */
package com.zk.rbchat.logic.chat_friend.utils;

import android.content.Context;

import com.zk.bean.MsgBodyRootNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;

/**
 * 不经IM、直接加入本地一对一聊天记录的消息（如客服菜单的问答）。
 */
public class ChatDataHelper {
    /** 自己发给peerUid的消息m（已送达）加入与其的聊天记录，并更新首页会话 */
    public static void addChatMessageData_outgoing(Context context, String peerUid, Message m) {
        IMClientManager imc = MyApplication.getInstance(context).getIMClientManager();
        // The status is set before storing, so the saved copy is already marked as delivered.
        m.setSendStatus(1);
        imc.getMessagesProvider().putMessage(peerUid, m, true);
        // A null title is passed, so the row's title is left to AlarmsProvider; only the preview
        // and date come from this message.
        imc.getAlarmsProvider().addOrUpdate(AlarmDto.ALARM_TYPE_FRIEND_CHAT, peerUid, null
                , MessageExt.parseMessageContentPreview(context, m.getText(), m.getMsgType(), 0).toString(), m.getDate(), false);
    }

    /**
     * 客服friend的回答body加入与其的聊天记录。
     *
     * @param time 消息时间，小于等于0时为当前时间
     * @param notify 是否随即通知聊天界面
     * @param toAlarm 是否更新首页会话
     */
    public static void addChatMessageData_incoming_kefu(Context context, RosterElementEntityNew friend, MsgBodyRootNew body, long time
            , boolean notify, boolean toAlarm, String fingerPrint) {
        IMClientManager imc = MyApplication.getInstance(context).getIMClientManager();
        // Example: a time of 0 or -1 becomes the current time, while 1700000000000 is used as
        // given. The same date is used for both the message and the row.
        long date = time > 0 ? time : System.currentTimeMillis();
        imc.getMessagesProvider().putMessage(friend.getUser_uid()
                , MessageExt.createChatMsgEntity_INCOME(friend.getUser_uid(), friend.getNickname(), body.getTy(), body.getM(), date, fingerPrint), notify);
        if (toAlarm)
            imc.getAlarmsProvider().addOrUpdate(AlarmDto.ALARM_TYPE_FRIEND_CHAT, friend.getUser_uid(), friend.getNickname()
                    , MessageExt.parseMessageContentPreview(context, body.getM(), body.getTy(), 0).toString(), date, false);
    }
}
