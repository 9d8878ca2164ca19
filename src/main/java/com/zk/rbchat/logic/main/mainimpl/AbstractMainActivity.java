/*
 * Base of the main screen. It sets the health-check flag before creation, and restarts the app
 * from the splash screen when the check fails. It runs init only if creation did not already end
 * the activity.
 */
package com.zk.rbchat.logic.main.mainimpl;

import android.content.Intent;
import android.os.Bundle;

import com.selsatec.android.widget.ActivityRoot2;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.SplashActivity;

/**
 * 主界面基类：界面创建（initViews）后调用init做其余的初始化。
 * 它也是APP异常现场检查的目标（主界面）：全局数据已丢失时经入口类重新启动APP。
 */
public abstract class AbstractMainActivity extends ActivityRoot2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 【APP全局异常现场检查-第2步】本界面就是主界面，不再转向自己，而是重启APP
        if (MyApplication.appHearthCheckFlag == -1)
            MyApplication.appHearthCheckFlag = 1;
        // The flag is changed before super.onCreate, so the base class sees the new value during
        // its own creation.
        super.onCreate(savedInstanceState);
        // Skipped when the activity is already finishing, for instance after
        // onAppHearthCheckFailed has run.
        if (!isFinishing())
            init(savedInstanceState);
    }

    @Override
    protected void onAppHearthCheckFailed() {
        // NEW_TASK together with CLEAR_TASK removes every activity of the old task and starts the
        // splash screen as the root of a new one.
        startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    protected void init(Bundle savedInstanceState) {
    }
}
