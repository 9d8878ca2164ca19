package com.zk.rbchat.cache;

import android.content.Context;

import com.zk.bean.RosterElementEntityNew;

import java.util.ArrayList;

/**
 * 好友列表（花名册）缓存。
 */
public class FriendsListProvider {
    private final ArrayList<RosterElementEntityNew> roster = new ArrayList<>();

    /** 从服务端重新加载好友列表 */
    public void refreshRosterAsync(Context context) {
    }

    public void remove(String uid) {
        roster.removeIf(r -> r.getUser_uid().equals(uid));
    }
}
