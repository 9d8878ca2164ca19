package com.zk.rbchat.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renvovan.rbchat.R;

/**
 * 系统通知栏提示。
 */
public class NotificationPromptHelper {
    private static final String CHANNEL = "rbchat_msg";
    private static final int ID_ADD_FRIEND_ERROR = 1001;

    private static void notify(Context context, int id, String title, String text) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26)
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }

    /** 添加好友请求被服务端拒绝时的提示 */
    public static void showAddFriendRequest_RESPONSE$FOR$ERROR_SERVER$TO$ANotivication(Context context, String errorMsg) {
        notify(context, ID_ADD_FRIEND_ERROR, context.getString(R.string.add_friend_request_failed), errorMsg);
    }
}
