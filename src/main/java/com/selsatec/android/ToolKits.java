/*
 * Reads a string resource and fills its format placeholders from args, using the resources'
 * current locale.
 */
package com.selsatec.android;

import android.content.Context;

/**
 * 通用工具方法。
 */
public class ToolKits {
    /** 取字符串资源，并以args格式化 */
    public static String i18n(Context context, int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }
}
