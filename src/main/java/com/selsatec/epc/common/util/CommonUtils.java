/*
 * String and number helpers: emptiness checks, human-readable byte sizes, and integer parsing that
 * falls back to a default instead of throwing.
 */
package com.selsatec.epc.common.util;

import java.util.Locale;

/**
 * 通用工具方法。
 */
public class CommonUtils {
    public static boolean isStringEmpty(String s) {
        // Checks without trimming, so " " does not count as empty here.
        return isStringEmpty(s, false);
    }

    /** s为null或空串（trim为true时去掉首尾空白后再判断） */
    public static boolean isStringEmpty(String s, boolean trim) {
        return s == null || (trim ? s.trim() : s).length() == 0;
    }

    /** 便于阅读的文件大小，如 1.50 MB（decimals为小数位数） */
    public static String getConvenientFileSize(long size, int decimals) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double v = size;
        int i = 0;
        // Divides by 1024 until the value is below 1024 or TB is reached. For example, 1572864
        // gives 1.5 after two divisions, so i is 2 and two decimals print "1.50 MB".
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        // Sizes under 1024 print as the whole byte count with no decimals, for example "512 B".
        return i == 0 ? size + " B" : String.format(Locale.US, "%." + decimals + "f %s", v, units[i]);
    }

    /** 字符串转整数，不是合法数字时返回0 */
    public static int getIntValue(String s) {
        return getIntValue(s, 0);
    }

    /** 字符串转整数，不是合法数字时返回defaultValue */
    public static int getIntValue(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
