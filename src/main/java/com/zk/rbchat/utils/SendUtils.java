/*
 * Sends two kinds of IM command through SendDataHelper.sendMessageImpl, each fixed to its own type
 * code, with the boolean argument true.
 */
package com.zk.rbchat.utils;

import android.app.Activity;
import android.content.Context;

import com.zk.rbchat.network.im.SendDataHelper;

/**
 * 发送各类IM指令的工具。
 */
public class SendUtils {
    /** 通知好友toUid：fromUid的资料（头像、会员）已变，请刷新好友和群组列表（typeu 61） */
    public static void sendChangeHead(Context context, String toUid, String fromUid) {
        // fromUid travels as the message content to toUid.
        SendDataHelper.sendMessageImpl(context, toUid, fromUid, true, 61);
    }

    /** 告诉阅后即焚消息的发送人toUid：指纹码为fingerPrint的消息已被查看，请同时删除（同撤回，typeu 55） */
    public static void sendWhisper(Activity activity, String toUid, String fingerPrint) {
        // Here the fingerprint takes the content slot that sendChangeHead fills with fromUid.
        SendDataHelper.sendMessageImpl(activity, toUid, fingerPrint, true, 55);
    }
}
