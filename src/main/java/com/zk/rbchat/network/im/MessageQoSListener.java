package com.zk.rbchat.network.im;

import android.content.Context;
import android.util.Log;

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

    @Override
    public void messagesLost(ArrayList<Protocal> lostMessages) {
        Log.w(TAG, lostMessages.size() + "条消息未能送达");
    }

    @Override
    public void messagesBeReceived(String theFingerPrint) {
        Log.d(TAG, "消息已送达：" + theFingerPrint);
    }
}
