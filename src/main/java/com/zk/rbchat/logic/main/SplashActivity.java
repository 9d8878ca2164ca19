/*
 * Launch screen. After a 1.5-second delay it either replays saved credentials through
 * Login.CheckUpdateAsyc or opens the login screen. A failed auto-login also falls back to the
 * login screen; success continues through afterLoginIMServerSucess.
 */
package com.zk.rbchat.logic.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.BaseActivity;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.loginimpl.Login;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;
import com.zk.rbchat.utils.PreferencesToolkits;

/**
 * 程序入口（启动画面）：标记APP已正常启动，稍候用保存的账号自动登录，没有时进入登录界面。
 */
public class SplashActivity extends BaseActivity {
    private static final long DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 正常启动：全局异常现场检查自此通过
        MyApplication.appHearthCheckFlag = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // Posted to the main looper after the delay. If the user leaves in the meantime, next sees
        // isFinishing and does nothing.
        new Handler(Looper.getMainLooper()).postDelayed(this::next, DELAY);
    }

    private void next() {
        if (isFinishing())
            return;
        String name = PreferencesToolkits.getLoginName(this), psw = PreferencesToolkits.getLoginPsw(this);
        // Needs the auto-login flag and both saved values. Login saves them and sets the flag
        // after success; doLogout clears the flag.
        if (PreferencesToolkits.isAutoLogin(this) && name != null && psw != null)
            new Login.CheckUpdateAsyc(this, LoginHelper.constructLoginInfo(this, name, psw, null)
                    , (o, reason) -> gotoLogin()
                    , (o, arg) -> LoginHelper.afterLoginIMServerSucess(this)).execute();
        else
            gotoLogin();
    }

    private void gotoLogin() {
        // finish removes the splash, so pressing back from the login screen does not return here.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
