/*
 * Builds server URLs for a short video and its thumbnail, and derives the thumbnail file name from
 * the video name. It also reads a local video's duration and first frame with
 * MediaMetadataRetriever. Both URL builders append the file name and md5 as query parameters to
 * fixed roots. probe does not depend on the other methods.
 */
package com.zk.rbchat.logic.chat_root.sendshortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.zk.rbchat.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 短视频消息：视频及其缩略图的下载地址；取视频的时长和首帧。
 */
public class ReceivedShortVideoHelper {
    /** 短视频fileName的下载地址 */
    public static String getShortVideoDownloadURL(Context context, String fileName, String md5) {
        return Const.SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT + "?file_name=" + fileName + "&file_md5=" + md5;
    }

    /** 短视频fileName的缩略图文件名：th_加去掉扩展名的文件名加.jpg */
    public static String constructShortVideoThumbName_localSaved(String fileName) {
        // Only the last extension is removed. Example: "clip.v1.mp4" gives base "clip.v1" and
        // thumbnail name "th_clip.v1.jpg".
        String base = fileName == null ? "" : fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        return "th_" + base + ".jpg";
    }

    /** 短视频缩略图thumbName的下载地址 */
    public static String getShortVideoThumbDownloadURL(Context context, String thumbName, String md5) {
        return Const.SHORTVIDEO_THUMB_DOWNLOADER_CONTROLLER_URL_ROOT + "?file_name=" + thumbName + "&file_md5=" + md5;
    }

    /** 视频video的时长（秒，取不到时为"0"）；取得到首帧时存为JPEG文件jpg */
    public static String probe(File video, File jpg) {
        // The result stays "0" unless the duration metadata is present and parses as a number.
        String seconds = "0";
        try {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            r.setDataSource(video.getAbsolutePath());
            String ms = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null)
                seconds = String.valueOf(Long.parseLong(ms) / 1000);
            Bitmap frame = r.getFrameAtTime();
            if (frame != null)
                try (OutputStream o = new FileOutputStream(jpg)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, o);
                }
            r.release();
        } catch (Exception e) {
            Log.w("ReceivedShortVideoHelper", "视频" + video + "无法取得时长和首帧：" + e.getMessage());
        }
        return seconds;
    }
}
