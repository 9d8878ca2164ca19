/*
 * Keeps one observable, in-memory friend list that callers share and that is refilled from the
 * server. refreshRosterAsync replaces the list's contents in place, notifies observers with null,
 * and then pushes each friend's nickname into the friend-chat alarm titles. Lookups and removal
 * scan the same list. Removal notifies observers only when it actually dropped an entry.
 */
package com.zk.rbchat.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.http.HttpClient;
import com.selsatec.android.ArrayListObservable;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.logic.alarm.model.AlarmDto;

import java.util.Map;

/**
 * 好友列表（花名册）缓存：从服务端加载，变动时通知观察者。
 */
public class FriendsListProvider {
    /**
     * The same instance is returned to every caller and refreshes change its contents in place, so
     * observers registered on it stay attached across reloads.
     */
    private final ArrayListObservable<RosterElementEntityNew> roster = new ArrayListObservable<>();

    /** 好友列表；reload为true时同时从服务端重新加载 */
    public ArrayListObservable<RosterElementEntityNew> getRosterData(Context context, boolean reload) {
        // The current contents are returned at once; with reload true the caller still sees the
        // old data until the server reply arrives and observers are notified.
        if (reload)
            refreshRosterAsync(context);
        return roster;
    }

    /** 从服务端重新加载好友列表 */
    public void refreshRosterAsync(Context context) {
        HttpClient.getInstance().get("roster/getRosterList", "roster").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // Clear plus addAll keeps the list object itself, so references held elsewhere see
                // the new roster.
                roster.getDataList().clear();
                roster.getDataList().addAll(JSON.parseArray(data, RosterElementEntityNew.class));
                // A null argument tells observers the whole list changed rather than a single
                // entry.
                roster.notifyObservers(null);
                // Alarm titles are refreshed after observers run, so each friend-chat alarm shows
                // that friend's current nickname.
                AlarmsProvider alarms = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider();
                for (RosterElementEntityNew r : roster.getDataList())
                    alarms.setTitle(AlarmDto.ALARM_TYPE_FRIEND_CHAT, r.getUser_uid(), r.getNickname());
            }

            // On error nothing is touched and the previous roster stays in place.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /** 取本人好友列表的请求数据 */
    public static Object getRosterDatasFromServer(Context context) {
        // Map.of builds an immutable one-entry map and rejects a null uid with
        // NullPointerException.
        return Map.of("uid", MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getUser_uid());
    }

    /**
     * Linear scan returning the first entry whose uid matches, or null when the uid is not in the
     * cached roster.
     */
    public RosterElementEntityNew getFriendInfoByUid2(String uid) {
        for (RosterElementEntityNew r : roster.getDataList())
            if (r.getUser_uid().equals(uid))
                return r;
        return null;
    }

    public boolean remove(String uid) {
        // removeIf drops every entry with that uid, duplicates included, and observers hear about
        // it only when at least one entry went.
        boolean removed = roster.getDataList().removeIf(r -> r.getUser_uid().equals(uid));
        if (removed)
            roster.notifyObservers(null);
        return removed;
    }
}
