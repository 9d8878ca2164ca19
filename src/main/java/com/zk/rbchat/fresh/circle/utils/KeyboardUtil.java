/*
 * Shows and hides the soft keyboard through the activity's InputMethodManager. Every method looks
 * the manager up anew, and nothing is cached.
 */
package com.zk.rbchat.fresh.circle.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示与隐藏。
 */
public class KeyboardUtil {
    public static void hideSoftInput(Activity activity, View view) {
        // Any view attached to the window works here, because only its window token is used.
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        // Focus is requested first so the input method has a target. The request uses
        // SHOW_IMPLICIT, not a forced show.
        editText.requestFocus();
        imm(activity).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 为当前获得焦点的输入框弹出软键盘 */
    public static void showSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view nothing happens.
        if (focus != null)
            imm(activity).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
