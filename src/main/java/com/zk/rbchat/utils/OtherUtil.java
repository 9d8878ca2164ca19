/*
 * Unrelated static helpers for dp-to-pixel conversion, joining strings, opening an image viewer
 * over a chat's images, finding URLs in text, formatting times and reading the newest last-known
 * location.
 */
package com.zk.rbchat.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.hjq.permissions.XXPermissions;

import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.sendimg.ImageViewActivity;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 杂项工具方法。
 */
public class OtherUtil {
    private static final Pattern URL = Pattern.compile("((https?://)|(www\\.))[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+", Pattern.CASE_INSENSITIVE);

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 各项以逗号相连（如@所有人时的各uid，见ATMessage） */
    public static String strListToString(List<String> list) {
        // An empty list gives an empty string, and a single item is returned without a comma.
        return String.join(",", list);
    }

    /** 查看图片消息item，可左右翻看同一聊天中的所有图片messages */
    public static void showImage(Context context, Message item, List<Message> messages) {
        ArrayList<String> urls = new ArrayList<>();
        int index = 0;
        for (Message m : messages) {
            // Compared by reference, so item must be the very object held in messages; if it is
            // not found, the viewer opens at index 0.
            if (m == item)
                index = urls.size();
            // Each message's text is turned into an image download URL, so the URL list keeps the
            // same positions as messages.
            urls.add(SendImageHelper.getImageDownloadURL(context, m.getText(), false));
        }
        context.startActivity(ImageViewActivity.createIntent(context, urls, index));
    }

    /** 文字中的网址的匹配规则 */
    public static Pattern getUrlPattern() {
        return URL;
    }

    /** 文字中的第一个网址，没有时返回null */
    public static String getUrl(String text) {
        if (text == null)
            return null;
        Matcher m = URL.matcher(text);
        return m.find() ? m.group() : null;
    }

    /** 时间戳（毫秒）转为“时:分” */
    public static String stampToDate(long stamp) {
        // Formats in the device's default time zone with a 24-hour clock, e.g. 13:05.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(stamp));
    }

    /** 本机最近一次定位到的位置；没有定位权限或从未定位过时为null */
    @SuppressLint("MissingPermission")
    public static Location lastKnownLocation(Context context) {
        // Returns null early when the permission is missing, before any LocationManager call is
        // made.
        if (!XXPermissions.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION))
            return null;
        LocationManager lm = context.getSystemService(LocationManager.class);
        Location loc = null;
        // getProviders(true) lists only enabled providers; among their cached fixes, the one with
        // the newest timestamp wins.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (loc == null || l.getTime() > loc.getTime()))
                loc = l;
        }
        return loc;
    }
}
