package com.zk.rbchat.logic.chat_root.sendshortvideo;

import android.content.Context;

import com.zk.rbchat.Const;

/**
 * 短视频消息：视频及其缩略图的下载地址。
 */
public class ReceivedShortVideoHelper {
    /** 短视频fileName的下载地址 */
    public static String getShortVideoDownloadURL(Context context, String fileName, String md5) {
        return Const.SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT + "?file_name=" + fileName + "&file_md5=" + md5;
    }

    /** 短视频fileName的缩略图文件名：th_加去掉扩展名的文件名加.jpg */
    public static String constructShortVideoThumbName_localSaved(String fileName) {
        String base = fileName == null ? "" : fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        return "th_" + base + ".jpg";
    }

    /** 短视频缩略图thumbName的下载地址 */
    public static String getShortVideoThumbDownloadURL(Context context, String thumbName, String md5) {
        return Const.SHORTVIDEO_THUMB_DOWNLOADER_CONTROLLER_URL_ROOT + "?file_name=" + thumbName + "&file_md5=" + md5;
    }
}
