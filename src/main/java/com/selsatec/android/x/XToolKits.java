/*
 * Status bar helpers for an Activity's window: one turns the status bar text and icons dark, the
 * other adds or clears the translucent-status window flag.
 */
package com.selsatec.android.x;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 与界面相关的工具方法。
 */
public class XToolKits {
    /** 状态栏字体设为深色（用于浅色背景的状态栏） */
    public static void setStatusBarTextColorDark(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older devices are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORing into the current value keeps any other system UI flags already set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** 状态栏设为半透明（translucent为true时界面延伸到状态栏下） */
    /** 状态栏透明，内容延伸到状态栏下（translucent为false时恢复） */
    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        if (translucent)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        else
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
