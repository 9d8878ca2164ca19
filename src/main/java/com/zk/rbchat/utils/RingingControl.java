/*
 * Keeps one static Ringtone for the system default ringtone. play fetches it on first use if ring
 * was not called, and stop halts it while keeping the object for the next play.
 */
package com.zk.rbchat.utils;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.zk.rbchat.MyApplication;

/**
 * 来电铃声：ring()取出系统默认的来电铃声备用（未设铃声时为null），play()响起，stop()停止。
 */
public class RingingControl {
    private static Ringtone ringtone;

    public static void ring() {
        // Calling ring again replaces the stored Ringtone, so one that is still playing is no
        // longer reachable by stop.
        ringtone = RingtoneManager.getRingtone(MyApplication.getInstance2(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
    }

    public static void play() {
        if (ringtone == null)
            ring();
        // Checked again because ring can leave the field null when no default ringtone exists.
        if (ringtone != null)
            ringtone.play();
    }

    public static void stop() {
        if (ringtone != null)
            ringtone.stop();
    }
}
