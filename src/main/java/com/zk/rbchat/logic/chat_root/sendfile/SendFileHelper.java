/*
 * Picks the drawable shown for a file message from the extension of the file name.
 */
package com.zk.rbchat.logic.chat_root.sendfile;

import com.renvovan.rbchat.R;

import java.util.Locale;

/**
 * 文件消息的显示。
 */
public class SendFileHelper {
    /** 按文件扩展名选的文件图标 */
    public static int getFileIconDrawableId(String fileName) {
        // The extension is the text after the last dot, lower-cased with the root locale so
        // matching ignores case. A null name, or one without a dot, gives the empty string and so
        // the default icon. Example: "Report.PDF" gives "pdf" and the doc icon; "a.tar.gz" gives
        // "gz" and the default icon.
        String ext = fileName == null || !fileName.contains(".") ? "" : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "doc": case "docx": case "txt": case "pdf":
                return R.drawable.chatting_file_icon_doc;
            case "xls": case "xlsx": case "ppt": case "pptx":
                return R.drawable.chatting_file_icon_office;
            case "zip": case "rar": case "7z":
                return R.drawable.chatting_file_icon_zip;
            case "jpg": case "jpeg": case "png": case "gif": case "mp4": case "mp3": case "amr":
                return R.drawable.chatting_file_icon_media;
            default:
                return R.drawable.chatting_file_icon_default;
        }
    }
}
