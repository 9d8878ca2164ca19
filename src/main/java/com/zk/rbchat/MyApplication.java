/*
 * The Application subclass. It sets up the libraries once per process, creates the
 * IMClientManager, and counts started activities to tell foreground from background. The lifecycle
 * callbacks keep the started counter that isInForeground reads, and they post a MessageEventBG on
 * each real switch between foreground and background. onCreate stores a static reference to the
 * instance for getInstance2, while getInstance reaches the same object through any Context.
 */
package com.zk.rbchat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialogx.DialogX;
import com.zk.bean.Collectiion;
import com.zk.rbchat.fresh.bean.MessageEventBG;
import com.zk.rbchat.utils.EventBusUtil;

import java.util.List;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 应用程序对象：初始化各类库，持有唯一的IMClientManager，以及全局共享的状态。
 */
public class MyApplication extends Application {
    /**
     * APP全局异常现场检查标识：进程启动后为-1，只有经入口类SplashActivity正常启动后才置为0。
     * 为-1时说明APP是被系统回收后直接恢复到了内部界面（全局数据已丢失）；为1时主界面正经由入口类重启APP。
     */
    public static int appHearthCheckFlag = -1;

    /**
     * Set in onCreate, so getInstance2 returns null if it is called before the Application has
     * been created.
     */
    private static MyApplication self;

    /** 是否正在直播中 */
    public boolean isLive = false;

    /** 用户收藏的自定义表情（主界面加载，首项为type为7的添加入口） */
    public static List<Collectiion> mCollection;

    private IMClientManager imClientManager;
    /** 已开始（可见）的界面数 */
    private int started;

    static {
        // 下拉刷新、上拉加载更多的默认头部和尾部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        // Registered in a static initializer, which runs when the class loads, before any activity
        // inflates a layout.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        self = this;
        Utils.init(this);
        DialogX.init(this);
        // getIMClientManager returns null until this line has run.
        imClientManager = new IMClientManager(this);
        // 前后台切换时通知主界面（回到前台时弹出设备锁）；界面因配置变化重建时不算切换
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private boolean changing;

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment tests the old count, so only the first activity to start
                // posts a foreground event. On rotation, the stop sets changing and the count
                // drops to 0 without posting; the recreated activity's start then brings the count
                // back to 1, and changing stops that start from posting too.
                if (started++ == 0 && !changing)
                    EventBusUtil.post(new MessageEventBG(true));
                // Reset so that a later real return from the background is reported.
                changing = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Recorded before the decrement, so that both this stop and the matching start can
                // skip a configuration-change restart.
                changing = activity.isChangingConfigurations();
                if (--started == 0 && !changing)
                    EventBusUtil.post(new MessageEventBG(false));
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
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

    /** 应用是否在前台（有界面可见） */
    public boolean isInForeground() {
        return started > 0;
    }

    /** 是否正在一对一视频通话中 */
    public boolean isInP2PVideo() {
        return imClientManager != null && imClientManager.getCurrentVideoChattingActivity() != null;
    }
}
