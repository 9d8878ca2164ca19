package com.zk.rbchat.utils;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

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
            File f = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video_" + System.currentTimeMillis() + ".mp4");
            try {
                f.getParentFile().mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(f)) {
                    in.transferTo(out);
                }
                MediaScannerConnection.scanFile(activity, new String[]{f.getAbsolutePath()}, null, null);
                activity.runOnUiThread(() -> listener.onDownloadCompleted(f.getAbsolutePath()));
            } catch (Exception e) {
                f.delete();
                activity.runOnUiThread(() -> listener.onDownloadFailed(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
