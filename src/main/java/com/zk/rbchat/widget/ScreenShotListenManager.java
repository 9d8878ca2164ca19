/*
 * Watches MediaStore's external and internal image tables and, on each change, looks up the newest
 * image to decide whether it is a fresh screenshot. startListen records the start time and
 * registers one observer per table on the main looper. handleChange checks the path, the time
 * added and the last reported path before calling the listener. stopListen unregisters all
 * observers. Callbacks therefore arrive on the main thread.
 */
package com.zk.rbchat.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 截屏监听：监听媒体库中新增的图片，路径含截屏关键字且在开始监听之后加入的，即回调onShot。
 */
public class ScreenShotListenManager {
    /**
     * Matched as substrings of the lower-cased path, so every entry must be lower case.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    /**
     * Column order matters: handleChange reads index 0 as the file path and index 1 as the time
     * added.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};

    private final Context context;
    private OnScreenShotListener listener;
    private long startSeconds;
    /**
     * The last path reported, so repeated change notifications for the same image do not call
     * onShot again.
     */
    private String lastPath;
    private final List<ContentObserver> observers = new ArrayList<>();

    private ScreenShotListenManager(Context context) {
        // Keeps the application context, so the manager does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    /** 开始监听（外部与内部存储的图片） */
    public void startListen() {
        // Stored in seconds to compare with DATE_ADDED, which MediaStore keeps in seconds since
        // the epoch.
        startSeconds = System.currentTimeMillis() / 1000;
        Handler handler = new Handler(Looper.getMainLooper());
        for (Uri uri : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.INTERNAL_CONTENT_URI}) {
            ContentObserver o = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange) {
                    handleChange(uri);
                }
            };
            observers.add(o);
            // Descendant notifications are included, so changes reported on item URIs under the
            // table also trigger.
            context.getContentResolver().registerContentObserver(uri, true, o);
        }
    }

    /** 停止监听 */
    public void stopListen() {
        for (ContentObserver o : observers)
            context.getContentResolver().unregisterContentObserver(o);
        // Cleared so a later startListen starts with only its own observers.
        observers.clear();
    }

    /** 取媒体库中最新加入的一张图片，判断是否为新的截屏 */
    private void handleChange(Uri uri) {
        // Sorting by DATE_ADDED descending puts the most recently added image in the first row.
        try (Cursor c = context.getContentResolver().query(uri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (c == null || !c.moveToFirst())
                return;
            String path = c.getString(0);
            // Skips images with no path, images added before startListen, the image just reported,
            // and paths without a keyword.
            if (path == null || c.getLong(1) < startSeconds || path.equals(lastPath) || !isScreenShot(path))
                return;
            lastPath = path;
            if (listener != null)
                listener.onShot(path);
        } catch (Exception e) {
            // A failing query is printed and that change is ignored.
            e.printStackTrace();
        }
    }

    private static boolean isScreenShot(String path) {
        // Example: a path ending in Screenshots/Screenshot_1.png lowercases to contain screenshot
        // and matches.
        String p = path.toLowerCase(Locale.ROOT);
        for (String k : KEYWORDS)
            if (p.contains(k))
                return true;
        return false;
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
