package com.zk.rbchat.utils;

import android.content.Context;
import android.content.Intent;

import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.fresh.activity.UserClauseActivity;
import com.zk.rbchat.logic.main.MainActivity;

/**
 * 各界面Intent的构造工厂。
 */
public class IntentFactory {
    /** 程序主界面 */
    public static Intent createPortalIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /** 网页界面：打开url，标题为title，showTitle为false时不显示标题栏 */
    public static Intent createCommonWebActivity2Intent(Context context, String url, String title, boolean showTitle) {
        return new Intent(context, WebViewPayActivity.class)
                .putExtra("url", url).putExtra("token", "").putExtra("title", title).putExtra("showTitle", showTitle);
    }

    /** 使用条款（title为使用条款的标题时）或隐私政策 */
    public static Intent createUserClauseIntent(Context context, String title) {
        return new Intent(context, UserClauseActivity.class).putExtra("title", title);
    }
}
