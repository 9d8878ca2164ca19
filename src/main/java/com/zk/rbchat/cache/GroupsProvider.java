package com.zk.rbchat.cache;

import android.content.Context;

import com.zk.rbchat.MyApplication;

/**
 * 我的群组列表缓存。
 */
public class GroupsProvider {
    /** 从服务端重新加载群组列表 */
    public void refreshGroupsListAsync(Context context) {
    }

    /** 群聊中指纹码为fingerPrint的消息（红包、转账）的内容改为json */
    public void updateRedPacket(Context context, String fingerPrint, String json) {
        MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateRedPacket(context, fingerPrint, json);
    }
}
