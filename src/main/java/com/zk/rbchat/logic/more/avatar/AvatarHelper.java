package com.zk.rbchat.logic.more.avatar;

import com.zk.rbchat.Const;

/**
 * 用户头像的下载地址。
 */
public class AvatarHelper {
    public static String getUserAvatarDownloadURL2022(String uid) {
        return Const.AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT + "?user_uid=" + uid;
    }
}
