package com.zk.rbchat.utils;

import android.content.Context;

/**
 * 杂项工具方法。
 */
public class OtherUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
