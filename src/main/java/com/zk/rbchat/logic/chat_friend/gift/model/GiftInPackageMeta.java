/*
 * Holds the local user's backpack gift counts, parsed from the server's JSON object with fastjson.
 * loadDatas blocks on an HTTP call. It replaces the map only after a successful response; on
 * failure it keeps the previous contents and hasLoaded unchanged.
 */
package com.zk.rbchat.logic.chat_friend.gift.model;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selsatec.framework.dto.DataFromServer;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 本地用户背包中的礼品及其数量（从服务端加载一次）。
 */
public class GiftInPackageMeta {
    private static final String TAG = GiftInPackageMeta.class.getSimpleName();
    private final Map<String, Integer> counts = new LinkedHashMap<>();
    private boolean hasLoaded = false;

    public boolean isHasLoaded() {
        return hasLoaded;
    }

    /** 从服务端加载背包中的礼品（在后台线程中调用） */
    public void loadDatas(Context context) {
        // The query is made with the local user's uid, so the user info must already be available.
        DataFromServer dfs = HttpRestHelper.queryGiftsInPackageFromServer(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getUser_uid());
        if (!dfs.isSuccess()) {
            Log.w(TAG, "背包礼品加载失败：" + dfs.getReturnValue());
            return;
        }
        // Clearing only after success means a failed reload keeps the last good counts.
        counts.clear();
        // The server value is cast to String and parsed as a name-to-count object; the
        // LinkedHashMap keeps the server's key order.
        counts.putAll(JSON.parseObject((String) dfs.getReturnValue(), new TypeReference<Map<String, Integer>>() {
        }));
        hasLoaded = true;
    }
}
