/*
 * Converts dp to whole pixels, rounding to the nearest: 10 dp at density 2.75 gives 28.
 */
package com.zk.mall;

import android.content.Context;

/**
 * 商城的通用工具方法。
 */
public class Utility {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
