/*
 * Keeps one shared provider that holds at most one Jitsi Meet view for the current call. join
 * disposes any earlier view before it creates a new one and enters the room named by the call id
 * on the server at Const.JITSI_URL, so a new call never reuses an old view. release disposes the
 * view and drops the singleton, so the next getInstance builds a fresh provider.
 */
package com.zk.rbchat.logic.chat_friend.vv;

import android.content.Context;

import com.zk.rbchat.Const;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetView;

import java.net.URL;

/**
 * 音视频P2P通话对象的提供者（单例）：通话的媒体为Const.JITSI_URL上以通话id为名的房间。
 */
public class VVP2PProvider {
    private static VVP2PProvider instance;
    private JitsiMeetView view;

    public static synchronized VVP2PProvider getInstance(Context context) {
        if (instance == null)
            instance = new VVP2PProvider();
        return instance;
    }

    /** 进入通话callId的房间（audioOnly为语音通话），返回显示对方画面的View */
    public synchronized JitsiMeetView join(Context context, String callId, boolean audioOnly) throws Exception {
        if (view != null)
            view.dispose();
        view = new JitsiMeetView(context);
        view.join(new JitsiMeetConferenceOptions.Builder().setServerURL(new URL(Const.JITSI_URL)).setRoom(callId).setAudioOnly(audioOnly).build());
        return view;
    }

    /** 释放通话资源 */
    public synchronized void release() {
        if (view != null)
            view.dispose();
        view = null;
        instance = null;
    }
}
