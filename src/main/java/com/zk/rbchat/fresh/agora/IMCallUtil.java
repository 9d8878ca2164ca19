package com.zk.rbchat.fresh.agora;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 音视频通话的发起。
 */
public class IMCallUtil {
    /** 呼叫toUid（callType 0 视频，其它语音），callId为本次通话的id */
    public static void toCallP2P(AppCompatActivity activity, int callType, String toUid, String toName, String callId, String extra) {
        activity.startActivity(new Intent(activity, P2PCallActivity.class).putExtra("callType", callType)
                .putExtra("toUid", toUid).putExtra("toName", toName).putExtra("callId", callId).putExtra("extra", extra));
    }
}
