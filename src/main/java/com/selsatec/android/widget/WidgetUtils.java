/*
 * Static helpers for everyday view work: layout sizes and margins, dp conversion, short toasts,
 * long-press hints on bottom navigation, and a one-off flash of a chat message row.
 */
package com.selsatec.android.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.zk.rbchat.logic.chat_root.model.Message;

import java.util.List;

/**
 * 界面组件工具方法。
 */
public class WidgetUtils {
    /** 支持的Toast类型（位标志） */
    public static int toastTypeSurport = 0;

    /** 去掉底部导航项长按时弹出的提示（itemIds为各导航项的id） */
    public static void clearBottomNavigationViewToast(BottomNavigationView view, List<Integer> itemIds) {
        for (int id : itemIds) {
            View item = view.findViewById(id);
            if (item != null)
                item.setOnLongClickListener(v -> true);
        }
    }

    /** Toast的类型：成功、警告 */
    public enum ToastType {OK, WARN}

    /** 显示一条短Toast */
    public static void showToast(Context context, String msg, ToastType type) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The view's layout params must be MarginLayoutParams or the cast throws; requestLayout makes
     * the new margins take effect.
     */
    public static void setMargins(View v, int left, int top, int right, int bottom) {
        ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(left, top, right, bottom);
        v.requestLayout();
    }

    public static void setHeight(View v, int height) {
        // The view must already have layout params, from a parent or set earlier, or this throws
        // NullPointerException.
        v.getLayoutParams().height = height;
        v.requestLayout();
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 聊天列表中的消息行闪一下背景以示提醒，之后清除该消息的“需高亮”标记 */
    public static void highlightOnceMessageItem(Message message, View itemView) {
        // The flag is cleared first so that rebinding the same message does not start the flash
        // again.
        message.setHighlightOnce(false);
        // ofArgb animates through setBackgroundColor, blending from the given colour to
        // transparent over 1500 ms, and leaves the row transparent at the end.
        ObjectAnimator.ofArgb(itemView, "backgroundColor", Color.parseColor("#FFF3C4"), Color.TRANSPARENT).setDuration(1500).start();
    }
}
