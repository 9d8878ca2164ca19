/*
 * Gift catalog loaded from the server and looked up by gift key. loadDatas blocks on an HTTP call
 * and rebuilds the map only when the response succeeds; otherwise the old entries and the
 * hasLoaded flag stay as they were. showGiftDrawable is independent of the catalog and simply
 * loads an image reference into a view with Glide.
 */
package com.zk.rbchat.logic.chat_friend.gift.model;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selsatec.framework.dto.DataFromServer;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 礼品目录（从服务端加载一次）。
 */
public class GiftsMeta {
    private static final String TAG = GiftsMeta.class.getSimpleName();
    private final Map<String, Gift> gifts = new LinkedHashMap<>();
    private boolean hasLoaded = false;

    /** 把礼品图片显示到imageView上 */
    public static void showGiftDrawable(Context context, ImageView imageView, String resDrawableId) {
        // resDrawableId is handed to Glide as a load model, e.g. a gift's res_drawable_id URL.
        Glide.with(context).load(resDrawableId).into(imageView);
    }

    public boolean isHasLoaded() {
        return hasLoaded;
    }

    /** 从服务端加载礼品目录（在后台线程中调用） */
    public void loadDatas() {
        DataFromServer dfs = HttpRestHelper.queryGiftsMetaFromServer();
        if (!dfs.isSuccess()) {
            Log.w(TAG, "礼品目录加载失败：" + dfs.getReturnValue());
            return;
        }
        gifts.clear();
        // For a duplicate key, the later gift replaces the earlier value, but the entry keeps the
        // first key's position in the LinkedHashMap.
        for (Gift g : new Gson().fromJson((String) dfs.getReturnValue(), Gift[].class))
            gifts.put(g.getKey(), g);
        hasLoaded = true;
    }

    public Gift getGift(String key) {
        // Returns null for an unknown key and for any key before the first successful load.
        return gifts.get(key);
    }
}
