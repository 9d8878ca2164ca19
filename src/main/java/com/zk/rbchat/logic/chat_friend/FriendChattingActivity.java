/*
 * Friend chat screen built on BaseChattingActivity's hooks. initChat resolves the uid and display
 * name. Sending goes through the static send, and sent updates the home conversation row, so
 * sendOutside can reuse both without a screen. Coming to the front clears unread and triggers a
 * read receipt. New incoming messages trigger another while the chat stays in front. Events from
 * the peer update the read marks or swap the title to a typing notice for TYPING_INTERVAL. The
 * handler and restoreTitle are shared between that event path and onDestroy, which cancels any
 * pending restore.
 */
package com.zk.rbchat.logic.chat_friend;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.widget.alert.AlertDialog;
import com.zk.bean.BlackmailFriends;
import com.zk.bean.EventBusBean;
import com.zk.bean.MsgBody4FriendNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.agora.IMCallUtil;
import com.zk.rbchat.fresh.bean.SearchGzhBean;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_root.AbstractChattingListAdapter;
import com.zk.rbchat.logic.chat_root.BaseChattingActivity;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.network.im.SendDataHelper;
import com.zk.rbchat.permission2.PermissionManager;

import java.util.List;
import java.util.UUID;

/**
 * 与好友的一对一聊天（extra uid、nickname，highlightFingerPrint为要闪一下以示提醒的消息）：消息经IM以typeu 3发出；
 * 在前台时告诉对方已读（typeu 59），输入时告诉对方正在输入（typeu 58），对方的这两种通知分别显示为已读标记和标题提示。
 */
public class FriendChattingActivity extends BaseChattingActivity {
    /** 对方正在输入的提示显示多久、自己正在输入的通知最多多久发一次（毫秒） */
    private static final long TYPING_INTERVAL = 3000;
    private String friendUid;
    private String friendName;
    /**
     * Timestamp of the last typing notice sent. It starts at 0, so the first non-empty edit always
     * sends one.
     */
    private long lastTypingSent;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Restores the name resolved in initChat after the typing notice expires.
     */
    private final Runnable restoreTitle = () -> setTitle(friendName);

    @Override
    protected String getChatId() {
        return friendUid;
    }

    @Override
    protected void initChat() {
        // Name precedence: the intent value, then the friend-list nickname, then the
        // official-account name. A later source overrides an earlier one when it is found.
        friendUid = getIntent().getStringExtra("uid");
        friendName = getIntent().getStringExtra("nickname");
        RosterElementEntityNew friend = imc().getFriendsListProvider().getFriendInfoByUid2(friendUid);
        if (friend != null)
            friendName = friend.getNickname();
        SearchGzhBean gzh = imc().getGzh(friendUid);
        if (gzh != null) {
            friendName = gzh.name;
            // Only official-account chats get the bottom menu bar.
            GzhMenuBar.show(this, gzh);
        }
        setTitle(friendName);
    }

    @Override
    protected ArrayListObservable<Message> loadChattingDatas() {
        return imc().getMessagesProvider().getMessages(friendUid);
    }

    @Override
    protected AbstractChattingListAdapter createListAdapter() {
        return new FriendChattingListAdapter();
    }

    @Override
    protected void initListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                long now = System.currentTimeMillis();
                // Example: edits at t, t+1000 and t+3500 send at t and t+3500 only. Clearing the
                // text sends nothing.
                if (s.length() > 0 && now - lastTypingSent > TYPING_INTERVAL) {
                    lastTypingSent = now;
                    // The typing notice carries the local uid as its content and is not sent as a
                    // QoS message.
                    SendDataHelper.sendMessageImpl(FriendChattingActivity.this, friendUid, lu().getUser_uid(), false, 58);
                }
            }
        });
        findViewById(R.id.chatting_extra_call).setVisibility(View.VISIBLE);
        // which is the dialog item index (0 for video, 1 for voice), and it is passed straight to
        // toCallP2P as the call kind. The call starts only after both camera and microphone
        // permissions are handled.
        onExtra(R.id.chatting_extra_call, () -> new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.chat_title_call_video), getString(R.string.chat_title_call_voice)}, (d, which) ->
                PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(this, (o, arg) -> IMCallUtil.toCallP2P(this, which, friendUid, friendName, UUID.randomUUID().toString(), ""), null)).show());
        String highlight = getIntent().getStringExtra("highlightFingerPrint");
        List<Message> list = chattingDatas.getDataList();
        // A null highlight skips the loop. Every matching message gets a one-time highlight, and
        // if several match, the list ends scrolled to the last one.
        for (int i = 0; highlight != null && i < list.size(); i++)
            if (highlight.equals(list.get(i).getFingerPrintOfProtocal())) {
                list.get(i).setHighlightOnce(true);
                listView.setSelection(i);
            }
    }

    @Override
    protected void putMessage(Message m) {
        imc().getMessagesProvider().putMessage(friendUid, m, true);
    }

    @Override
    protected void decorateOutgoing(Message m) {
        // Sets hideMessageRead on each outgoing message; sendOutside sets the same flag so that
        // messages sent from outside this screen match.
        m.setHideMessageRead(1);
    }

    @Override
    protected int sendMessage(Message m) {
        return send(this, friendUid, m);
    }

    private static int send(Context context, String uid, Message m) {
        MsgBody4FriendNew body = new MsgBody4FriendNew();
        body.setF(m.getSenderId());
        body.setT(uid);
        body.setM(m.getText());
        body.setTy(m.getMsgType());
        body.setWhisper(m.getWhisper());
        body.setBubble(m.getBubble());
        // Serializes the message into the friend body and returns the send helper's result code;
        // sendOutside treats any nonzero result as a failed send.
        return SendDataHelper.sendMessageImpl(context, uid, new Gson().toJson(body), true, m.getFingerPrintOfProtocal(), 3);
    }

    @Override
    protected void onMessageSent(Message m) {
        sent(this, friendUid, friendName, m);
    }

    private static void sent(Context context, String uid, String name, Message m) {
        // The preview text shown on the home list comes from the message text and type, and the
        // row is keyed by the friend uid.
        MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addOrUpdate(AlarmDto.ALARM_TYPE_FRIEND_CHAT, uid, name
                , MessageExt.parseMessageContentPreview(context, m.getText(), m.getMsgType(), 0).toString(), m.getDate(), false);
    }

    /** 不在聊天界面时给好友uid发出自己的消息m（存入与其的消息，经IM发出，更新首页会话） */
    public static void sendOutside(Context context, String uid, String name, Message m) {
        m.setHideMessageRead(1);
        // The message is stored before sending, so it is in the local history whatever the send
        // result.
        MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().putMessage(uid, m, true);
        if (send(context, uid, m) != 0)
            m.setSendStatus(2);
        sent(context, uid, name, m);
    }

    @Override
    protected void onChatFront(boolean front) {
        IMClientManager imc = imc();
        // Clearing the front uid when the chat leaves the front stops onChattingDatasChanged from
        // sending receipts.
        imc.setCurrentFrontChattingUserUID(front ? friendUid : null);
        if (front) {
            imc.getAlarmsProvider().clearFlagNum(AlarmDto.ALARM_TYPE_FRIEND_CHAT, friendUid);
            sendReadReceipt();
        }
    }

    /** 新收到的消息（在前台时）随即告诉对方已读 */
    @Override
    protected void onChattingDatasChanged() {
        List<Message> list = chattingDatas.getDataList();
        // Sends only while this friend's chat is in front and the newest message came from the
        // peer; the screen's own outgoing messages never trigger a receipt.
        if (friendUid.equals(imc().getCurrentFrontChattingUserUID()) && !list.isEmpty() && !list.get(list.size() - 1).isOutgoing())
            sendReadReceipt();
    }

    private void sendReadReceipt() {
        // At most one read notice is sent per call, and only if the history holds at least one
        // incoming message; an all-outgoing history sends none.
        for (Message m : chattingDatas.getDataList())
            if (!m.isOutgoing()) {
                SendDataHelper.sendMessageImpl(this, friendUid, lu().getUser_uid(), false, 59);
                return;
            }
    }

    @Override
    protected void onOtherEvent(EventBusBean e) {
        // The screen finishes for this event without returning, so the lines below still run for
        // the same event.
        if (friendUid.equals(BlackmailFriends.peerOf(e)))
            finish();
        if (!friendUid.equals(e.getUid()))
            return;
        if ("已读".equals(e.getType())) {
            // Every outgoing message in the loaded history is marked read, not only the newest
            // ones, and then the whole list is redrawn.
            for (Message m : chattingDatas.getDataList())
                if (m.isOutgoing())
                    m.setReadState(1);
            listAdapter.notifyDataSetChanged();
        } else if ("正在输入".equals(e.getType())) {
            setTitle(R.string.chat_peer_typing);
            // Removing the pending restore first means the title reverts TYPING_INTERVAL after the
            // last typing notice, not the first.
            handler.removeCallbacks(restoreTitle);
            handler.postDelayed(restoreTitle, TYPING_INTERVAL);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending title restore so it cannot run after the activity is gone.
        handler.removeCallbacks(restoreTitle);
        super.onDestroy();
    }

    /** 单聊中收到的消息不显示对方昵称 */
    private class FriendChattingListAdapter extends ChattingListAdapter {
        @Override
        protected boolean isShowNickName() {
            return false;
        }
    }
}
