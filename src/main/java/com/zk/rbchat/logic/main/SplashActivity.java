package com.zk.rbchat.logic.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.BaseActivity;
import com.zk.rbchat.MyApplication;

/**
 * 程序入口（启动画面）：标记APP已正常启动，稍候进入登录界面。
 */
public class SplashActivity extends BaseActivity {
    private static final long DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 正常启动：全局异常现场检查自此通过
        MyApplication.appHearthCheckFlag = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        new Handler(Looper.getMainLooper()).postDelayed(this::gotoLogin, DELAY);
    }

    private void gotoLogin() {
        if (isFinishing())
            return;
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
