package com.zk.rbchat.logic.chat_friend.vv;

import android.content.Context;

/**
 * 音视频P2P通话对象的提供者（单例）。
 */
public class VVP2PProvider {
    private static VVP2PProvider instance;

    public static synchronized VVP2PProvider getInstance(Context context) {
        if (instance == null)
            instance = new VVP2PProvider();
        return instance;
    }

    /** 释放通话资源 */
    public synchronized void release() {
        instance = null;
    }
}
