/*
 * Application-wide helpers that choose the cache directory and log out to the login screen.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.content.Intent;

import com.selsatec.android.AppManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.LoginActivity;

import java.io.File;

/**
 * 应用级工具方法。
 */
public class ToolKits {
    /** 应用缓存根目录（外部存储可用时优先） */
    public static File getDefaultCacheDir() {
        MyApplication app = MyApplication.getInstance2();
        File dir = app.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache directory is used in that case.
        return dir != null ? dir : app.getCacheDir();
    }

    /** 释放IM连接、关闭所有界面并回到登录界面 */
    public static void exitAndGotoLogin(Context context) {
        // The IM connection is released before the screens close. NEW_TASK with CLEAR_TASK then
        // starts the login screen in a fresh task, so Back cannot return to old screens, and the
        // call also works from a non-Activity context.
        MyApplication.getInstance(context).getIMClientManager().releaseMobileIMSDK();
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
