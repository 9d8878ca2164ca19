// Stand-in for StatusBarUtil (com.jaeger.library.StatusBarUtil): see-through status bar and light mode.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class StatusBarUtil {
    /** Views whose top margin already includes the status bar height. */
    private static final Map<View, Boolean> OFFSET = new WeakHashMap<>();

    private StatusBarUtil() {
    }

    /**
     * Lets the content draw under a status bar tinted black at the given alpha (0-255). When
     * needOffsetView is given, its top margin grows by the status bar height once, so it sits below
     * the bar.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null && !OFFSET.containsKey(needOffsetView)
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams lp) {
            lp.topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
            OFFSET.put(needOffsetView, Boolean.TRUE);
        }
    }

    /** Dark status bar icons, for light backgrounds. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
