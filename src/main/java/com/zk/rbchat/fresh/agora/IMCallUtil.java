/*
 * Helpers shared by the call screen and the IM layer. toCallP2P refuses to start while the app
 * reports a call in progress; otherwise it opens P2PCallActivity as the caller through intent,
 * which packs callType, peer uid and name, callId and the incoming flag. signal builds a Signal
 * from the local user and the call details, serialises it with Gson, and sends it to the peer as
 * an IM message of the given typeu. Signal.fromJSON turns received text back into the same fields.
 */
package com.zk.rbchat.fresh.agora;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.network.im.SendDataHelper;

/**
 * 音视频通话的发起，及通话指令（typeu 17视频请求、31语音请求、19接听、34拒绝或忙、18视频取消、32语音取消、35挂断）的收发。
 */
public class IMCallUtil {
    /** 呼叫toUid（callType 0 视频，其它语音），callId为本次通话的id；正在通话时不能呼叫 */
    public static void toCallP2P(AppCompatActivity activity, int callType, String toUid, String toName, String callId, String extra) {
        // Only one call at a time: a new outgoing call is blocked with a toast while a call is in
        // progress.
        if (MyApplication.getInstance2().isInP2PVideo()) {
            ToastUtils.showShort("正在通话中，无法拨打");
            return;
        }
        // incoming is false here, so the opened screen sends the call request itself. extra is
        // added as a separate intent extra.
        activity.startActivity(intent(activity, callType, toUid, toName, callId, false).putExtra("extra", extra));
    }

    /** 与uid的通话界面，incoming为来电 */
    public static Intent intent(Context context, int callType, String uid, String name, String callId, boolean incoming) {
        return new Intent(context, P2PCallActivity.class).putExtra("callType", callType).putExtra("toUid", uid)
                .putExtra("toName", name).putExtra("callId", callId).putExtra("incoming", incoming);
    }

    /** 通话指令的内容：发出人uid、昵称name，通话callId、callType，state同SendAVMessage的callState */
    public static class Signal {
        public String uid;
        public String name;
        public String callId;
        public int callType;
        public int state;

        public static Signal fromJSON(String json) {
            return new Gson().fromJson(json, Signal.class);
        }
    }

    /** 经IM给toUid发通话callId的指令typeu */
    public static void signal(Context context, String toUid, int typeu, String callId, int callType, int state) {
        // The sender fields come from the locally logged-in user, so the receiver knows who sent
        // the instruction.
        RosterElementEntityNew lu = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
        Signal s = new Signal();
        s.uid = lu.getUser_uid();
        s.name = lu.getNickname();
        s.callId = callId;
        s.callType = callType;
        s.state = state;
        // typeu carries the kind of instruction, and the JSON payload carries only the call
        // details.
        SendDataHelper.sendMessageImpl(context, toUid, new Gson().toJson(s), true, typeu);
    }
}
