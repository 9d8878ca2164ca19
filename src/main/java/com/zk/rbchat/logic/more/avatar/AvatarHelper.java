/*
 * Builds the avatar URL from a user uid and loads it into an ImageView with Glide, cropped to a
 * circle.
 */
package com.zk.rbchat.logic.more.avatar;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;

/**
 * 用户头像的下载地址和显示。
 */
public class AvatarHelper {
    public static String getUserAvatarDownloadURL2022(String uid) {
        // For uid 42 this gives the download root followed by ?user_uid=42.
        return Const.AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT + "?user_uid=" + uid;
    }

    /** 在v中显示用户u的圆形头像（换了头像文件后重新下载） */
    public static void show(ImageView v, RosterElementEntityNew u) {
        // The avatar file name is the cache signature, so a new name forces a fresh download; a
        // null name becomes the text null.
        Glide.with(v).load(getUserAvatarDownloadURL2022(u.getUser_uid())).signature(new ObjectKey(String.valueOf(u.getUserAvatarFileName())))
                .apply(RequestOptions.circleCropTransform()).into(v);
    }
}
