/*
 * Resolves the local directory for chat images, uploads a saved image by name, and builds the
 * server download URL for an image. Upload reads the file from the directory given by
 * getSendPicSavedDirHasSlash. A caller must therefore save the image there under fileName before
 * calling processImageUpload.
 */
package com.zk.rbchat.logic.chat_root.sendimg;

import android.content.Context;

import com.zk.rbchat.Const;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.network.http.FileUploader;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;

/**
 * 聊天图片的本地保存目录与下载地址。
 */
public class SendImageHelper {
    public static String getSendPicSavedDirHasSlash() {
        return getSendPicSavedDir() + "/";
    }

    /** 聊天图片（发出的和收到的）的本地保存目录 */
    public static String getSendPicSavedDir() {
        return ToolKits.getDefaultCacheDir().getAbsolutePath() + Const.DIR_KCHAT_IMG_RELATIVE_DIR;
    }

    /** 上传本地保存目录中的图片fileName（needDump为true时服务端下载一次后即删除） */
    public static void processImageUpload(Context context, String fileName, Message.SendStatusSecondaryResult callback, boolean needDump) {
        // fileName serves twice: as the file under the save directory and as the name passed to
        // the uploader, together with needDump and the callback.
        FileUploader.upload(Const.MSG$IMG_UPLOAD_CONTROLLER_URL_ROOT, new File(getSendPicSavedDirHasSlash() + fileName), fileName, needDump, callback);
    }

    /** 聊天图片fileName的下载地址，needDump为true时服务端下载后即删除 */
    public static String getImageDownloadURL(Context context, String fileName, boolean needDump) {
        // needDump is sent as 1 or 0. Example: fileName "a.jpg" with needDump true appends
        // "?action=image_d&file_name=a.jpg&need_dump=1" to the download root.
        return Const.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT + "?action=image_d&file_name=" + fileName + "&need_dump=" + (needDump ? 1 : 0);
    }
}
