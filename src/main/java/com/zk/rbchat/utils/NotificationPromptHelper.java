/*
 * Posts status-bar notifications on one channel through a shared builder and a shared notify step.
 * Chat notifications use the chat id's hash as their notification id, so each conversation keeps
 * one entry that newer messages replace. Add-friend errors, friend requests and incoming calls
 * each have a fixed id. On Android O and above the channel is created before every post.
 */
package com.zk.rbchat.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renvovan.rbchat.R;

/**
 * 系统通知栏提示。
 */
public class NotificationPromptHelper {
    /**
     * The one channel id used by every notification posted here.
     */
    private static final String CHANNEL = "rbchat_msg";
    private static final int ID_ADD_FRIEND_ERROR = 1001;
    private static final int ID_FRIEND_REQ = 1002;
    private static final int ID_INCOMING_CALL = 1003;

    private static void notify(Context context, int id, String title, String text) {
        notify(context, id, builder(context, title, text));
    }

    private static NotificationCompat.Builder builder(Context context, String title, String text) {
        // setAutoCancel removes the notification once its content intent is tapped.
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
    }

    private static void notify(Context context, int id, NotificationCompat.Builder b) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one whose id already exists updates it
        // instead of adding a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(id, b.build());
    }

    /** 不在该聊天界面时收到的聊天消息（chatId为好友uid或群id，同一会话只留最新一条）：点击打开聊天界面open，该会话的提示音关闭时不出声 */
    public static void showChatMessageNotivication(Context context, String chatId, String title, String preview, Intent open) {
        // The same chatId hash serves as both notification id and PendingIntent request code, so a
        // new message for that chat replaces the entry and its tap target. FLAG_UPDATE_CURRENT
        // swaps in the latest open Intent's extras. setSilent follows the per-chat tone
        // preference.
        notify(context, chatId.hashCode(), builder(context, title, preview)
                .setContentIntent(PendingIntent.getActivity(context, chatId.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setSilent(!PreferencesToolkits.isChatMsgToneOpen(context, chatId)));
    }

    /** 添加好友请求被服务端拒绝时的提示 */
    public static void showAddFriendRequest_RESPONSE$FOR$ERROR_SERVER$TO$ANotivication(Context context, String errorMsg) {
        // Uses a fixed id, so a new error replaces the previous one instead of stacking.
        notify(context, ID_ADD_FRIEND_ERROR, context.getString(R.string.add_friend_request_failed), errorMsg);
    }

    /** 好友请求的往来（收到请求、请求被同意或拒绝）：点击打开open（可为null） */
    public static void showFriendReqNotivication(Context context, String text, Intent open) {
        NotificationCompat.Builder b = builder(context, context.getString(R.string.main_friends_req_title), text);
        // Without open, the notification is posted with no tap action.
        if (open != null)
            b.setContentIntent(PendingIntent.getActivity(context, ID_FRIEND_REQ, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        notify(context, ID_FRIEND_REQ, b);
    }

    /** 不在应用中时的来电：点击打开来电界面open */
    public static void showIncomingCall(Context context, String name, String text, Intent open) {
        notify(context, ID_INCOMING_CALL, builder(context, name, text).setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentIntent(PendingIntent.getActivity(context, ID_INCOMING_CALL, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)));
    }

    /** 收起来电通知 */
    public static void cancelIncomingCall(Context context) {
        // Cancels by the same fixed id that showIncomingCall posts under.
        context.getSystemService(NotificationManager.class).cancel(ID_INCOMING_CALL);
    }
}
