package com.zk.rbchat.cache;

import android.content.Context;

/**
 * 一对一聊天消息缓存。
 */
public class MessagesProvider {
    /** 删除与uid的聊天中指纹码为fingerPrint的消息 */
    public void removeMessage(Context context, String uid, String fingerPrint, boolean notify) {
    }
}
