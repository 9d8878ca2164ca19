package com.zk.rbchat.logic.chat_group;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.selsatec.android.ArrayListObservable;
import com.zk.bean.EventBusBean;
import com.zk.bean.MsgBody4GroupNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_root.AbstractChattingListAdapter;
import com.zk.rbchat.logic.chat_root.BaseChattingActivity;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.network.im.SendDataHelper;

/**
 * 群聊（extra gid、gname）：消息经IM以typeu 45发往群（服务端转给各群员），消息体带自己的昵称；
 * 长按群员头像在输入框中@该群员，含@的消息以@消息（类型10）发出。
 */
public class GroupChattingActivity extends BaseChattingActivity {
    /** 当前打开的群聊的群（查看群员资料时用其群id） */
    public static GroupEntity ge;
    /** 本界面的群 */
    private GroupEntity group;
    /** 本次输入中是否@了人 */
    private boolean atSomeone;

    @Override
    protected String getChatId() {
        return group.getG_id();
    }

    @Override
    protected void initChat() {
        group = new GroupEntity();
        group.setG_id(getIntent().getStringExtra("gid"));
        group.setG_name(getIntent().getStringExtra("gname"));
        setTitle(group.getG_name());
        // 阅后即焚只用于一对一聊天
        findViewById(R.id.chatting_extra_whisper).setVisibility(View.GONE);
    }

    @Override
    protected boolean isGroupChat() {
        return true;
    }

    @Override
    protected ArrayListObservable<Message> loadChattingDatas() {
        return imc().getGroupsMessagesProvider().getMessages(group.getG_id());
    }

    @Override
    protected AbstractChattingListAdapter createListAdapter() {
        AbstractChattingListAdapter a = new ChattingListAdapter();
        a.setOnItemHeadLongClickListener(position -> {
            Message m = chattingDatas.get(position);
            if (!m.isOutgoing()) {
                atSomeone = true;
                inputEdit.append("@" + m.getSenderDisplayName() + " ");
                inputEdit.requestFocus();
            }
        });
        return a;
    }

    @Override
    protected void putMessage(Message m) {
        imc().getGroupsMessagesProvider().putMessage(group.getG_id(), m, true);
    }

    @Override
    protected int getTextMessageType(String text) {
        boolean at = atSomeone && text.contains("@");
        atSomeone = false;
        return at ? 10 : 0;
    }

    @Override
    protected int sendMessage(Message m) {
        MsgBody4GroupNew body = new MsgBody4GroupNew();
        body.setF(lu().getUser_uid());
        body.setT(group.getG_id());
        body.setM(m.getText());
        body.setTy(m.getMsgType());
        body.setNickName(lu().getNickname());
        body.setBubble(m.getBubble());
        return SendDataHelper.sendMessageImpl(this, group.getG_id(), new Gson().toJson(body), true, m.getFingerPrintOfProtocal(), 45);
    }

    @Override
    protected void onMessageSent(Message m) {
        imc().getAlarmsProvider().addOrUpdate(AlarmDto.ALARM_TYPE_GROUP_CHAT, group.getG_id(), group.getG_name()
                , lu().getNickname() + ": " + MessageExt.parseMessageContentPreview(this, m.getText(), m.getMsgType(), 0), m.getDate(), false);
    }

    /** 经IM通知群内各人删除消息m（typeu 56，消息体的t为群id，m为其指纹码） */
    @Override
    protected void sendRevoke(Message m) {
        MsgBody4GroupNew body = new MsgBody4GroupNew();
        body.setF(lu().getUser_uid());
        body.setT(group.getG_id());
        body.setM(m.getFingerPrintOfProtocal());
        SendDataHelper.sendMessageImpl(this, group.getG_id(), new Gson().toJson(body), true, 56);
    }

    /** 本群被解散时关闭本界面 */
    @Override
    protected void onOtherEvent(EventBusBean e) {
        if ("群解散".equals(e.getType()) && group.getG_id().equals(e.getUid())) {
            ToastUtils.showShort(R.string.chat_group_dismissed);
            finish();
        }
    }

    @Override
    protected void onChatFront(boolean front) {
        IMClientManager imc = imc();
        imc.setCurrentFrontGroupChattingGroupID(front ? group.getG_id() : null);
        if (front) {
            ge = group;
            imc.getAlarmsProvider().clearFlagNum(AlarmDto.ALARM_TYPE_GROUP_CHAT, group.getG_id());
        }
    }
}
