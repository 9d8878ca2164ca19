/*
 * Handles voice message files: their shared local directory, new names that carry the duration,
 * reading that duration back, and upload and download. Names made by constructSendVoiceFileName
 * are what getDurationFromVoiceFileName expects. Upload reads the file from the save directory
 * under the name it is given.
 */
package com.zk.rbchat.logic.chat_root.sendvoice;

import android.content.Context;

import com.zk.rbchat.Const;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.network.http.FileUploader;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;
import java.util.UUID;

/**
 * 语音消息：本地保存目录、文件名（末段为时长秒数，如“xxx_12.amr”）、上传与下载地址。
 */
public class SendVoiceHelper {
    /** 语音文件（发出的和收到的）的本地保存目录 */
    public static String getSendVoiceSavedDirHasSlash() {
        return ToolKits.getDefaultCacheDir().getAbsolutePath() + Const.DIR_KCHAT_SENDVOICE_RELATIVE_DIR + "/";
    }

    /** 时长为seconds秒的新语音文件名 */
    public static String constructSendVoiceFileName(int seconds) {
        // A UUID with its dashes removed keeps names unique. The seconds come after the last
        // underscore, which is the spot the parser reads.
        return UUID.randomUUID().toString().replace("-", "") + "_" + seconds + ".amr";
    }

    /** 语音文件名中的时长（秒），也可直接传秒数的文字；无法解析时为0 */
    public static int getDurationFromVoiceFileName(String fileName) {
        if (fileName == null)
            return 0;
        // Drop the last extension, then parse what follows the last underscore. Example:
        // "ab12_15.amr" becomes "ab12_15", then "15", giving 15. For a bare "7", lastIndexOf
        // returns -1, so substring(0) parses the whole string and gives 7.
        String s = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
        try {
            return Integer.parseInt(s.substring(s.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 语音文件fileName的下载地址，needDump为true时服务端下载后即删除 */
    public static String getVoiceDownloadURL(Context context, String fileName, boolean needDump) {
        // needDump is sent as 1 or 0 in need_dump, the same query shape as image downloads but
        // with action voice_d.
        return Const.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT + "?action=voice_d&file_name=" + fileName + "&need_dump=" + (needDump ? 1 : 0);
    }

    /** 上传本地保存目录中的语音文件fileName（needDump为true时服务端下载一次后即删除） */
    public static void processVoiceUpload(Context context, String fileName, Message.SendStatusSecondaryResult callback, boolean needDump) {
        // The file is read from the voice save directory under fileName, which is also the name
        // sent to the server.
        FileUploader.upload(Const.VOICE$MSG_UPLOAD_CONTROLLER_URL_ROOT, new File(getSendVoiceSavedDirHasSlash() + fileName), fileName, needDump, callback);
    }
}
