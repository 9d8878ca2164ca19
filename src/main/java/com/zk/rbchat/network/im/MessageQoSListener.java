/*
 * Turns the IM SDK's delivery acknowledgements and loss reports into send-status updates on stored
 * messages, keyed by message fingerprint. Each fingerprint is looked up first among friend chat
 * messages. It is looked up among group messages only when no friend message was updated.
 */
package com.zk.rbchat.network.im;

import android.content.Context;
import android.util.Log;

import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;

import net.x52im.mobileimsdk.android.event.MessageQoSEvent;
import net.x52im.mobileimsdk.server.protocal.Protocal;

import java.util.ArrayList;

/**
 * 消息送达质量（QoS）事件的处理：消息送达或丢失。
 */
public class MessageQoSListener implements MessageQoSEvent {
    private static final String TAG = MessageQoSListener.class.getSimpleName();
    private final Context context;

    public MessageQoSListener(Context context) {
        this.context = context;
    }

    /** 未能送达的聊天消息标为发送失败（可点击重发） */
    @Override
    public void messagesLost(ArrayList<Protocal> lostMessages) {
        Log.w(TAG, lostMessages.size() + "条消息未能送达");
        // Every lost message is marked individually by its fingerprint, so one report can update
        // messages in both friend and group chats.
        for (Protocal p : lostMessages)
            updateSendStatus(p.getFp(), 2);
    }

    /** 已送达的聊天消息标为已发送 */
    @Override
    public void messagesBeReceived(String theFingerPrint) {
        Log.d(TAG, "消息已送达：" + theFingerPrint);
        updateSendStatus(theFingerPrint, 1);
    }

    private void updateSendStatus(String fingerPrint, int sendStatus) {
        IMClientManager imc = MyApplication.getInstance(context).getIMClientManager();
        // A null fingerprint, or a messages provider that does not exist yet, ends the update
        // without changing anything.
        if (fingerPrint == null || imc.getMessagesProvider() == null)
            return;
        // A false return means no friend message has this fingerprint, so the group messages
        // provider is tried next.
        if (!imc.getMessagesProvider().updateSendStatus(fingerPrint, sendStatus))
            imc.getGroupsMessagesProvider().updateSendStatus(fingerPrint, sendStatus);
    }
}
