/*
 * Reads the lock password from the default SPUtils store, where a non-empty value turns the lock
 * on; check compares input against that stored value.
 */
package com.zk.rbchat.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 设备锁（应用锁）：用户设置的解锁密码存在SPUtils中，设置了密码即为开启。
 */
public class DeviceLockHelper {
    /** 设备锁密码在SPUtils中的键，为空表示未开启 */
    public static final String KEY_DEVICE_LOCK = "device_lock";

    public static boolean isLocked() {
        return !TextUtils.isEmpty(SPUtils.getInstance().getString(KEY_DEVICE_LOCK));
    }

    /** 输入的密码是否与设备锁密码一致 */
    public static boolean check(String code) {
        // isLocked runs first, so when no password is stored nothing matches, even an empty input.
        return isLocked() && SPUtils.getInstance().getString(KEY_DEVICE_LOCK).equals(code);
    }
}
