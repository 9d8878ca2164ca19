/*
 * Holds the pending friend requests received by the user in one observable list that is refilled
 * from the server. refreshAsync replaces the contents, notifies observers, and posts the "刷新好友请求"
 * EventBus event so counts elsewhere update. answer sends agree or refuse, then reloads the
 * requests and, on acceptance only, the friend roster through FriendsListProvider.
 */
package com.zk.rbchat.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.http.HttpClient;
import com.selsatec.android.ArrayListObservable;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.EventBusUtil;

/**
 * 收到的、尚待处理的好友请求（请求人的资料）：从服务端加载，变动时通知观察者，并发出“刷新好友请求”以刷新其未处理数。
 */
public class FriendsReqProvider {
    /**
     * One shared instance, changed in place so observers stay attached.
     */
    private final ArrayListObservable<RosterElementEntityNew> reqs = new ArrayListObservable<>();

    /** 好友请求列表；reload为true时同时从服务端重新加载 */
    public ArrayListObservable<RosterElementEntityNew> getReqs(boolean reload) {
        // Returns immediately; a requested reload lands later through observers.
        if (reload)
            refreshAsync();
        return reqs;
    }

    /** 从服务端重新加载 */
    public void refreshAsync() {
        HttpClient.getInstance().get("friendReq/list", "friendReq").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                reqs.getDataList().clear();
                reqs.getDataList().addAll(JSON.parseArray(data, RosterElementEntityNew.class));
                reqs.notifyObservers(null);
                // The event is posted after observers ran, so any subscriber reading the list
                // already sees the new contents.
                EventBusUtil.post("刷新好友请求");
            }
        });
    }

    /** 同意（accept）或拒绝uid的好友请求，服务端告诉对方；同意后双方成为好友 */
    public void answer(Context context, String uid, boolean accept) {
        // The endpoint is picked by accept, and both endpoints get the single parameter uid.
        HttpUtil.postOne(accept ? "friendReq/agree" : "friendReq/refuse", "uid", uid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The request list is reloaded from the server instead of being edited locally, so
                // the answered request disappears only once the server agrees.
                refreshAsync();
                // Only acceptance changes the roster; a refusal leaves the friend list as it is.
                if (accept)
                    MyApplication.getInstance(context).getIMClientManager().getFriendsListProvider().refreshRosterAsync(context);
            }
        });
    }
}
