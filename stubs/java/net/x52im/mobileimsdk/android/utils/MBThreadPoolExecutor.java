// Stand-in for MobileIMSDK's MBThreadPoolExecutor (net.x52im.mobileimsdk.android.utils): background and main-thread runners.
package net.x52im.mobileimsdk.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MBThreadPoolExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "mbthread-bg");
        t.setDaemon(true);
        return t;
    });

    private MBThreadPoolExecutor() {
    }

    public static void runInBackground(Runnable r) {
        POOL.execute(r);
    }

    public static void runOnMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
