/*
 * Runs one call screen for either side of a call. The caller sends its request on open, while the
 * callee rings. Peer instructions arrive through update via the IM listener's observers, and a
 * connected hang-up arrives through onPeerHangUp. Every path converges on end, which runs only
 * once. end stops ringing, unregisters the observers, releases the media provider and builds a
 * SendAVMessage record. It then shows the record's text and closes the screen 1.5 seconds later.
 */
package com.zk.rbchat.fresh.agora;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.fresh.bean.SendAVMessage;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_friend.vv.IVideoActivity;
import com.zk.rbchat.logic.chat_friend.vv.VVP2PProvider;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.network.im.ChatMessageEventListener;
import com.zk.rbchat.utils.NotificationPromptHelper;
import com.zk.rbchat.utils.RingingControl;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * 一对一音视频通话（extra callType 0 视频、其它语音，toUid、toName为对方，callId，incoming为来电）。
 * 主叫方打开即发出请求（typeu 17视频、31语音），被叫方响铃，可接听（19）或拒绝（34）；接通前主叫方可取消（18视频、32语音），
 * 接通后任一方可挂断（35）。结束时主叫方发出通话记录（消息类型13），双方的聊天中都有这一条。
 */
public class P2PCallActivity extends ActivityRoot implements IVideoActivity, Observer {
    /** 无人接听多久后结束（毫秒）：主叫方取消，被叫方停止响铃 */
    private static final long RING_TIMEOUT = 60000;
    private int callType;
    private String peerUid;
    private String peerName;
    private String callId;
    private boolean incoming;
    /** 接通的时刻（SystemClock.elapsedRealtime），0为还没接通 */
    private long connectedAt;
    /**
     * Set only by end. It makes end run once and stops the timeout, late instructions and
     * onDestroy from acting again.
     */
    private boolean ended;
    private TextView stateView;

    /** 来电的说明，如“邀请你视频通话” */
    public static String inviteText(Context context, int callType) {
        return context.getString(R.string.call_invite, context.getString(callType == 0 ? R.string.chat_title_call_video : R.string.chat_title_call_voice));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.p2p_call_activity);
        Intent i = getIntent();
        // A missing callType defaults to 0, which means video.
        callType = i.getIntExtra("callType", 0);
        peerUid = i.getStringExtra("toUid");
        peerName = i.getStringExtra("toName");
        callId = i.getStringExtra("callId");
        incoming = i.getBooleanExtra("incoming", false);
        ((TextView) findViewById(R.id.p2p_call_name)).setText(peerName);
        ((ImageView) findViewById(R.id.p2p_call_art)).setImageResource(callType == 0 ? R.mipmap.video_type : R.mipmap.audio_type);
        stateView = findViewById(R.id.p2p_call_state);
        findViewById(R.id.p2p_call_accept).setOnClickListener(v -> accept());
        findViewById(R.id.p2p_call_refuse).setOnClickListener(v -> leave());
        findViewById(R.id.p2p_call_hang_up).setOnClickListener(v -> leave());
        showButtons(incoming);
        // Marks this as the current call screen. end clears the mark only if it still points here.
        imc().setCurrentVideoChattingActivity(this);
        // Observers are registered before the request is sent below, so that an early reply has a
        // receiver.
        observe(this);
        if (incoming) {
            NotificationPromptHelper.cancelIncomingCall(this);
            RingingControl.play();
            stateView.setText(inviteText(this, callType));
        } else {
            // The request carries state 0, and its typeu (17 or 31) is chosen by callType.
            signal(callType == 0 ? 17 : 31, 0);
            stateView.setText(R.string.call_calling);
        }
        // Fires after RING_TIMEOUT, 60000 ms. An unanswered callee ends with state 1 without
        // sending anything. An unanswered caller goes through leave, which sends the cancel. A
        // connected or already ended call is left alone, since end returns early when ended is
        // set.
        stateView.postDelayed(() -> {
            if (connectedAt == 0 && incoming)
                end(1);
            else if (connectedAt == 0 && !ended)
                leave();
        }, RING_TIMEOUT);
    }

    /** 响铃时显示接听、拒绝，其它时候显示挂断 */
    private void showButtons(boolean ringing) {
        findViewById(R.id.p2p_call_accept).setVisibility(ringing ? View.VISIBLE : View.GONE);
        findViewById(R.id.p2p_call_refuse).setVisibility(ringing ? View.VISIBLE : View.GONE);
        findViewById(R.id.p2p_call_hang_up).setVisibility(ringing ? View.GONE : View.VISIBLE);
    }

    /** 接收对方的指令：主叫方为视频、语音的呼出观察者，被叫方为呼入观察者；o为null时注销 */
    private void observe(Observer o) {
        // Which observer slots are used follows incoming, exactly as at registration, so passing
        // null clears the same slots.
        ChatMessageEventListener l = imc().getTransDataListener();
        if (incoming) {
            l.setVideoCallComeObserver(o);
            l.setRealTimeVoiceCallComeObserver(o);
        } else {
            l.setVideoCallOutObserver(o);
            l.setRealTimeVoiceCallOutObserver(o);
        }
    }

    private void signal(int typeu, int state) {
        IMCallUtil.signal(this, peerUid, typeu, callId, callType, state);
    }

    private void accept() {
        // Sends the accept instruction, then joins the room locally.
        signal(19, 0);
        connect();
    }

    /** 接通：进入通话的房间 */
    private void connect() {
        RingingControl.stop();
        // Recording the time marks the call as connected. From then on, leave hangs up, update
        // ignores instructions and end can compute the duration.
        connectedAt = SystemClock.elapsedRealtime();
        showButtons(false);
        stateView.setText(R.string.call_in_progress);
        try {
            ((ViewGroup) findViewById(R.id.p2p_call_media)).addView(VVP2PProvider.getInstance(this).join(this, callId, callType != 0));
        } catch (Exception e) {
            // A failed join is only logged. The screen stays in the connected state, with the
            // hang-up button showing.
            Log.w("P2PCallActivity", "无法进入通话房间" + callId + "：" + e.getMessage());
        }
    }

    /** 自己结束：接通后挂断，来电时拒绝，呼出时取消 */
    private void leave() {
        // The instruction sent depends on the phase. A connected call sends 35 with state 4. A
        // ringing callee sends 34 with state 2. An unanswered caller sends 18 or 32 with state 1.
        // The same state is then passed to end.
        if (connectedAt != 0) {
            signal(35, 4);
            end(4);
        } else if (incoming) {
            signal(34, 2);
            end(2);
        } else {
            signal(callType == 0 ? 18 : 32, 1);
            end(1);
        }
    }

    /** 对方的指令（arg为state）：呼出时1为接听，2拒绝，3正忙；来电时为对方取消 */
    @Override
    public void update(Observable o, Object arg) {
        // Once the call is connected or ended, instructions through this path are ignored.
        if (ended || connectedAt != 0)
            return;
        // arg is expected to be the Integer state of the received instruction.
        int state = (Integer) arg;
        // For the caller, state 1 connects and any other state ends the call with that state. For
        // the callee, any instruction ends the call with the state received.
        if (!incoming && state == 1)
            connect();
        else
            end(state);
    }

    @Override
    public String getPeerUid() {
        return peerUid;
    }

    @Override
    public void onPeerHangUp() {
        // A peer hang-up ends with state 4, the same as a local hang-up, so the record includes
        // the duration.
        end(4);
    }

    /** 通话结束（state同SendAVMessage的callState）：显示结果，主叫方发出通话记录，稍后关闭 */
    private void end(int state) {
        if (ended)
            return;
        ended = true;
        // Ringing is stopped on every path to the end, including refused and timed-out calls.
        RingingControl.stop();
        observe(null);
        IMClientManager imc = imc();
        if (imc.getCurrentVideoChattingActivity() == this)
            imc.setCurrentVideoChattingActivity(null);
        VVP2PProvider.getInstance(this).release();
        // Whole seconds since connecting, or 0 if the call never connected. Example: 125000 ms
        // gives s = 125, which the line below formats as 02:05.
        long s = connectedAt == 0 ? 0 : (SystemClock.elapsedRealtime() - connectedAt) / 1000;
        RosterElementEntityNew lu = lu();
        SendAVMessage record = new SendAVMessage(lu.getUser_uid(), lu.getNickname(), peerUid, peerName, callType, state
                , state == 4 ? String.format(Locale.US, "%02d:%02d", s / 60, s % 60) : null);
        // Only the caller sends the record, so the conversation receives it once. It goes out as
        // an outgoing message of type 13, carrying the record's JSON and a fresh fingerprint.
        if (!incoming)
            FriendChattingActivity.sendOutside(this, peerUid, peerName, MessageExt.createChatMsgEntity_OUTGO(13, new Gson().toJson(record), Protocal.genFingerPrint()));
        // describe is told whether this side placed the call, so each side sees its own wording.
        stateView.setText(record.describe(!incoming));
        // The result text stays visible for 1.5 seconds before the screen finishes.
        stateView.postDelayed(this::finish, 1500);
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen any other way, such as with back, still sends the matching
        // instruction and record. stateView is null only if initViews never got that far.
        if (stateView != null && !ended)
            leave();
        super.onDestroy();
    }
}
