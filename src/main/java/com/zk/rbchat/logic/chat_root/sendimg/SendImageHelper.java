package com.zk.rbchat.logic.chat_root.sendimg;

import android.content.Context;

import com.zk.rbchat.Const;
import com.zk.rbchat.utils.ToolKits;

/**
 * 聊天图片的本地保存目录与下载地址。
 */
public class SendImageHelper {
    public static String getSendPicSavedDirHasSlash() {
        return ToolKits.getDefaultCacheDir().getAbsolutePath() + Const.DIR_KCHAT_IMG_RELATIVE_DIR + "/";
    }

    /** 聊天图片fileName的下载地址，needDump为true时服务端下载后即删除 */
    public static String getImageDownloadURL(Context context, String fileName, boolean needDump) {
        return Const.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT + "?action=image_d&file_name=" + fileName + "&need_dump=" + (needDump ? 1 : 0);
    }
}
