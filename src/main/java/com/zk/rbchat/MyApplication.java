package com.zk.rbchat;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialogx.DialogX;

/**
 * 应用程序对象：初始化各类库，持有唯一的IMClientManager，以及全局共享的状态。
 */
public class MyApplication extends Application {
    /**
     * APP全局异常现场检查标识：进程启动后为-1，只有经入口类SplashActivity正常启动后才置为0。
     * 为-1时说明APP是被系统回收后直接恢复到了内部界面（全局数据已丢失）；为1时主界面正经由入口类重启APP。
     */
    public static int appHearthCheckFlag = -1;

    private static MyApplication self;

    /** 是否正在直播中 */
    public boolean isLive = false;

    private IMClientManager imClientManager;

    @Override
    public void onCreate() {
        super.onCreate();
        self = this;
        Utils.init(this);
        DialogX.init(this);
        imClientManager = new IMClientManager(this);
    }

    public static MyApplication getInstance(Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    public static MyApplication getInstance2() {
        return self;
    }

    public IMClientManager getIMClientManager() {
        return imClientManager;
    }

    /** 是否正在一对一视频通话中 */
    public boolean isInP2PVideo() {
        return imClientManager != null && imClientManager.getCurrentVideoChattingActivity() != null;
    }
}
