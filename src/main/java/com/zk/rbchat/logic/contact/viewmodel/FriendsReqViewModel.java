/*
 * Holds the pending friend-request count as LiveData, and reloadUnreadCountData fetches it over
 * HTTP and publishes it. Observers such as the contacts tab get a value only after a successful
 * reload.
 */
package com.zk.rbchat.logic.contact.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.http.HttpClient;
import com.zk.rbchat.httputils.HttpCallback;

/**
 * 好友请求：未处理请求的数量。
 */
public class FriendsReqViewModel extends ViewModel {
    private final MutableLiveData<Integer> unreadCountChangedLiveData = new MutableLiveData<>();

    public LiveData<Integer> getUnreadCountChangedLiveData() {
        return unreadCountChangedLiveData;
    }

    /** 从服务端重新读取未处理的好友请求数 */
    public void reloadUnreadCountData() {
        HttpClient.getInstance().get("friendReq/unreadCount", "friendReq").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The response data is parsed as an integer. setValue must run on the main thread,
                // so this relies on HttpCallback delivering there.
                unreadCountChangedLiveData.setValue(Integer.parseInt(data));
            }

            // On error nothing is published, so observers keep the last count.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
