/*
 * Reads and writes the auto-login flag, the last login name and password, and per-chat message
 * tone flags, all in one private SharedPreferences file.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地偏好设置。
 */
public class PreferencesToolkits {
    private static final String PREFS = "rbchat_prefs";
    private static final String KEY_AUTO_LOGIN = "auto_login";
    private static final String KEY_LOGIN_NAME = "login_name";
    private static final String KEY_LOGIN_PSW = "login_psw";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setAutoLogin(Context context, boolean autoLogin) {
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        prefs(context).edit().putBoolean(KEY_AUTO_LOGIN, autoLogin).apply();
    }

    public static boolean isAutoLogin(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_LOGIN, false);
    }

    /** 保存最近一次登录成功的账号和密码（自动登录用） */
    public static void saveLoginInfo(Context context, String loginName, String loginPsw) {
        prefs(context).edit().putString(KEY_LOGIN_NAME, loginName).putString(KEY_LOGIN_PSW, loginPsw).apply();
    }

    public static String getLoginName(Context context) {
        // Returns null until saveLoginInfo has run at least once.
        return prefs(context).getString(KEY_LOGIN_NAME, null);
    }

    public static String getLoginPsw(Context context) {
        // Returns null until saveLoginInfo has run at least once.
        return prefs(context).getString(KEY_LOGIN_PSW, null);
    }

    /** 聊天chatId（好友uid或群id）的新消息提示音是否打开（默认打开） */
    public static boolean isChatMsgToneOpen(Context context, String chatId) {
        // The key is msg_tone_ followed by the chat id, e.g. msg_tone_123; an absent key reads as
        // true.
        return prefs(context).getBoolean("msg_tone_" + chatId, true);
    }
}
