package com.zk.rbchat.cache;

import android.content.Context;

import com.selsatec.android.ArrayListObservable;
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

    /** 好友列表；refreshFromServer为true时同时从服务端重新加载 */
    public ArrayListObservable<RosterElementEntityNew> getRosterData(Context context, boolean refreshFromServer) {
        if (refreshFromServer)
            refreshRosterAsync(context);
        return new ArrayListObservable<>(roster);
    }

    public void remove(String uid) {
        roster.removeIf(r -> r.getUser_uid().equals(uid));
    }
}
