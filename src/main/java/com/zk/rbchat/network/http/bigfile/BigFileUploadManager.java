package com.zk.rbchat.network.http.bigfile;

import android.content.Context;

/**
 * 大文件上传管理器。
 */
public class BigFileUploadManager {
    private final Context context;

    public BigFileUploadManager(Context context) {
        this.context = context;
    }
}
