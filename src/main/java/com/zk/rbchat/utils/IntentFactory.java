package com.zk.rbchat.utils;

import android.content.Context;
import android.content.Intent;

import com.zk.rbchat.logic.main.SplashActivity;

/**
 * 各界面Intent的构造工厂。
 */
public class IntentFactory {
    /** 程序主界面 */
    public static Intent createPortalIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }
}
