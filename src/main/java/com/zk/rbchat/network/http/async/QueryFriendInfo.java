package com.zk.rbchat.network.http.async;

import android.app.Activity;
import android.content.Intent;

import com.zk.rbchat.logic.friend.FriendInfoActivity;

/**
 * 查看用户资料的入口。
 */
public class QueryFriendInfo {
    /** 打开用户uid的资料界面；gid为从群中查看时的群id，from为入口（0 单聊，1 群，2 名片） */
    public static void gotoWatchUserInfo(Activity activity, String uid, String mail, String gid, int from) {
        activity.startActivity(new Intent(activity, FriendInfoActivity.class)
                .putExtra("uid", uid).putExtra("gid", gid).putExtra("from", from));
    }
}
