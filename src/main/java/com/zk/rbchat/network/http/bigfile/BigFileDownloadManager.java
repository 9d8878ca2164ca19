package com.zk.rbchat.network.http.bigfile;

import android.content.Context;

/**
 * 大文件下载管理器。
 */
public class BigFileDownloadManager {
    private final Context context;

    public BigFileDownloadManager(Context context) {
        this.context = context;
    }
}
