package com.zk.rbchat.cache;

import android.content.Context;

/**
 * 首页消息（会话）列表缓存。
 */
public class AlarmsProvider {
    private final Context context;

    public AlarmsProvider(Context context) {
        this.context = context;
    }
}
