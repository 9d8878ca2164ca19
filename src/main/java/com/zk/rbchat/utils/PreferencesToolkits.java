package com.zk.rbchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地偏好设置。
 */
public class PreferencesToolkits {
    private static final String PREFS = "rbchat_prefs";
    private static final String KEY_AUTO_LOGIN = "auto_login";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setAutoLogin(Context context, boolean autoLogin) {
        prefs(context).edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    public static boolean isAutoLogin(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_LOGIN, false);
    }
}
