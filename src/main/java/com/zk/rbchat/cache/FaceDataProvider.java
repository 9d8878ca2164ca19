/*
 * Holds only the Context given at construction; it has no other state and no methods.
 */
package com.zk.rbchat.cache;

import android.content.Context;

/**
 * 表情数据缓存。
 */
public class FaceDataProvider {
    private final Context context;

    public FaceDataProvider(Context context) {
        this.context = context;
    }
}
