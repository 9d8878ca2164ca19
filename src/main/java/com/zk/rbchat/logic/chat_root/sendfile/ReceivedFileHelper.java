/*
 * Gives the local directory where received files are saved: the app's default cache directory plus
 * the file sub-directory, ending in a slash.
 */
package com.zk.rbchat.logic.chat_root.sendfile;

import com.zk.rbchat.Const;
import com.zk.rbchat.utils.ToolKits;

/**
 * 收到的文件的本地保存目录。
 */
public class ReceivedFileHelper {
    public static String getReceivedFileSavedDirHasSlash() {
        return ToolKits.getDefaultCacheDir().getAbsolutePath() + Const.DIR_KCHAT_FILE_RELATIVE_DIR + "/";
    }
}
