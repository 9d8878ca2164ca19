/*
 * Downloads a video on a background thread, sending the logged-in user's token as a request
 * header. It saves the file under the app's external Movies directory, registers it with the media
 * scanner, and reports the path or an error back on the UI thread.
 */
package com.zk.rbchat.utils;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zk.rbchat.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 视频工具。
 */
public class VideoUtils {
    /** 视频下载的结果（在UI线程中回调） */
    public interface VideoDownloadListener {
        void onDownloadCompleted(String fileName);

        void onDownloadFailed(String e);
    }

    /** 把url的视频下载到本应用的视频目录并加入媒体库 */
    public static void downloadVideo(Activity activity, String url, VideoDownloadListener listener) {
        new Thread(() -> {
            // Named by the current millisecond time, so successive downloads get distinct files.
            File f = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video_" + System.currentTimeMillis() + ".mp4");
            try {
                // Creates the Movies directory if it is missing; the write below fails if it still
                // does not exist.
                f.getParentFile().mkdirs();
                String token = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getToken();
                URLConnection c = new URL(url).openConnection();
                // An absent token is sent as an empty header value rather than being left out.
                c.setRequestProperty("token", token == null ? "" : token);
                // 失败时服务端回的是JSON（{"code","msg"}），不是视频
                if (String.valueOf(c.getContentType()).startsWith("application/json"))
                    throw new IOException(url);
                // getContentType has already connected, so this reads the same response whose type
                // was just checked.
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(f)) {
                    in.transferTo(out);
                }
                // Scanning makes the file visible to gallery apps; no completion callback is
                // given.
                MediaScannerConnection.scanFile(activity, new String[]{f.getAbsolutePath()}, null, null);
                activity.runOnUiThread(() -> listener.onDownloadCompleted(f.getAbsolutePath()));
            } catch (Exception e) {
                // Every failure, including the JSON check, deletes the partial or empty file
                // before reporting.
                f.delete();
                // String.valueOf turns a null message into "null", so the listener never receives
                // null.
                activity.runOnUiThread(() -> listener.onDownloadFailed(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
