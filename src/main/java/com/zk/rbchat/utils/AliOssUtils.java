/*
 * Holds one shared instance for the whole app; init stores the application context on it, and
 * getInstance always returns that same object.
 */
package com.zk.rbchat.utils;

import android.content.Context;

/**
 * 阿里云OSS文件上传工具（单例），使用前须先init。
 */
public class AliOssUtils {
    private static final AliOssUtils instance = new AliOssUtils();
    private Context context;

    public static AliOssUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is kept instead of the caller's, so the static instance does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
    }
}
