/*
 * Builds the Intents that open the app's screens, each carrying its arguments as string-keyed
 * extras that the target Activity must read back under the same keys. The group member screen is
 * the one case with a matching parser, parseGroupMemberActivityIntent, which returns its four
 * extras in the order they were put.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.content.Intent;

import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.fresh.activity.UserClauseActivity;
import com.zk.rbchat.logic.main.MainActivity;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.logic.chat_root.BigFileViewerActivity;
import com.zk.rbchat.logic.chat_root.LocationViewerActivity;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 各界面Intent的构造工厂。
 */
public class IntentFactory {
    /** 程序主界面 */
    public static Intent createPortalIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /** 网页界面：打开url，标题为title，showTitle为false时不显示标题栏 */
    public static Intent createCommonWebActivity2Intent(Context context, String url, String title, boolean showTitle) {
        // The token extra is always an empty string here; only url, title and showTitle come from
        // the caller.
        return new Intent(context, WebViewPayActivity.class)
                .putExtra("url", url).putExtra("token", "").putExtra("title", title).putExtra("showTitle", showTitle);
    }

    /** 使用条款（title为使用条款的标题时）或隐私政策 */
    public static Intent createUserClauseIntent(Context context, String title) {
        return new Intent(context, UserClauseActivity.class).putExtra("title", title);
    }

    /** 与好友uid的单聊界面；highlightFingerPrint不为null时该条消息闪一下以示提醒 */
    public static Intent createChatIntent(Context context, String uid, String nickname, String highlightFingerPrint) {
        // highlightFingerPrint may be null; putExtra stores the null and the reader gets null
        // back.
        return new Intent(context, FriendChattingActivity.class)
                .putExtra("uid", uid).putExtra("nickname", nickname).putExtra("highlightFingerPrint", highlightFingerPrint);
    }

    /** 群成员界面：usedFor为用途（GroupMemberActivity的常量），gid为群id，isGroupOwner为本人是否群主，defaultSelectedUid为建群时默认选中（不可取消）的好友 */
    public static Intent createGroupMemberActivityIntent(Context context, int usedFor, String gid, boolean isGroupOwner, String defaultSelectedUid) {
        // These keys must match those read in parseGroupMemberActivityIntent below; a mismatch
        // does not fail but silently yields the defaults.
        return new Intent(context, GroupMemberActivity.class).putExtra("usedFor", usedFor).putExtra("gid", gid)
                .putExtra("isGroupOwner", isGroupOwner).putExtra("defaultSelectedUid", defaultSelectedUid);
    }

    /** createGroupMemberActivityIntent的各参数：用途、群id、是否群主、默认选中的uid */
    public static ArrayList<Object> parseGroupMemberActivityIntent(Intent intent) {
        // The list order is usedFor (Integer), gid, isGroupOwner (Boolean), defaultSelectedUid,
        // and callers take items by position and cast them. Missing extras read as -1, null, false
        // and null, so an Intent built elsewhere yields usedFor -1.
        return new ArrayList<>(Arrays.asList(intent.getIntExtra("usedFor", -1), intent.getStringExtra("gid")
                , intent.getBooleanExtra("isGroupOwner", false), intent.getStringExtra("defaultSelectedUid")));
    }

    /** 群gid的群聊界面 */
    public static Intent createGroupChatIntent(Context context, String gid, String gname) {
        // gname is passed along as the group name shown by the chat screen, beside the gid.
        return new Intent(context, GroupChattingActivity.class).putExtra("gid", gid).putExtra("gname", gname);
    }

    /** 查看（或下载）文件消息中的文件：文件在dir下，isRemote为true时为收到的文件 */
    public static Intent createBigFileViewerIntent(Context context, String fileName, String dir, String md5, long length, boolean isRemote) {
        // length is stored as a long extra, so readers must use getLongExtra; a getIntExtra call
        // would return its default instead.
        return new Intent(context, BigFileViewerActivity.class).putExtra("fileName", fileName).putExtra("dir", dir)
                .putExtra("md5", md5).putExtra("length", length).putExtra("isRemote", isRemote);
    }

    /** 在地图上查看位置消息中的位置 */
    public static Intent createViewLocationActivityIntent(Context context, LocationMeta location) {
        // putExtra only compiles for Serializable or Parcelable values, so LocationMeta is one of
        // these and travels as a copy in the extras.
        return new Intent(context, LocationViewerActivity.class).putExtra("location", location);
    }
}
