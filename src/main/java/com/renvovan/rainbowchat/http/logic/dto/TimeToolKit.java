/*
 * Formats durations as zero-padded minute and second text.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.util.Locale;

/**
 * 时间格式化工具。
 */
public class TimeToolKit {
    /** 秒数转为“分:秒”，如 75 → 01:15 */
    public static String getMMSSFromSS(int seconds) {
        // Minutes never wrap: 3725 gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
