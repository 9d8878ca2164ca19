package com.zk.rbchat.cache;

import android.content.Context;

/**
 * 我的群组列表缓存。
 */
public class GroupsProvider {
    /** 从服务端重新加载群组列表 */
    public void refreshGroupsListAsync(Context context) {
    }
}
