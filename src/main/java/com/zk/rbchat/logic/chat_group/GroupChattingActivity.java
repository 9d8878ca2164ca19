/*
 * Specialises the shared chat screen for one group. The group id and name come from the launching
 * intent, messages are read from and stored into the group message cache, and outgoing content is
 * wrapped in a group message body sent under typeu 45. @-mentions collect in atUids while the user
 * types, either from the member picker opened when "@" is typed or from a long press on a member's
 * avatar. getTextMessageType then picks the type, and decorateOutgoing writes the uids into the @
 * message before it is cached and clears the list. Mute state from ProhibitSpeechCheckerProvider
 * is reapplied whenever the screen comes to the front or group info changes.
 */
package com.zk.rbchat.logic.chat_group;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.selsatec.android.ArrayListObservable;
import com.zk.bean.ATMessage;
import com.zk.bean.EventBusBean;
import com.zk.bean.GroupMemberUser;
import com.zk.bean.MsgBody4GroupNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_root.AbstractChattingListAdapter;
import com.zk.rbchat.logic.chat_root.BaseChattingActivity;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.sns_group.GroupInfoActivity;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;
import com.zk.rbchat.network.im.SendDataHelper;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.OtherUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 群聊（extra gid、gname）：消息经IM以typeu 45发往群（服务端转给各群员），消息体带自己的昵称；
 * 输入“@”时选群员（群主还可选所有人）、长按群员头像也可@该群员，含@的消息以@消息（类型10，带被@的各uid）发出；
 * 被禁言时不能输入和发送；标题栏右侧打开群信息。
 */
public class GroupChattingActivity extends BaseChattingActivity {
    /** 当前打开的群聊的群（查看群员资料时用其群id） */
    public static GroupEntity ge;
    /**
     * Request code for the member picker; results carrying it are handled in onActivityResult
     * below.
     */
    private static final int REQUEST_AT = 1019;
    /** 本界面的群 */
    private GroupEntity group;
    /** 本次输入中@了的人 */
    private final List<String> atUids = new ArrayList<>();

    @Override
    protected String getChatId() {
        return group.getG_id();
    }

    @Override
    protected void initChat() {
        // The entity is built from the intent extras alone, so only id and name are set; owner
        // info is looked up in the groups cache when it is needed.
        group = new GroupEntity();
        group.setG_id(getIntent().getStringExtra("gid"));
        group.setG_name(getIntent().getStringExtra("gname"));
        setTitle(group.getG_name());
        // The world chat group gets no group info button.
        if (!GroupsProvider.WORLD_CHAT_GID.equals(group.getG_id())) {
            Button info = getCustomeTitleBar().getRightGeneralButton();
            info.setVisibility(View.VISIBLE);
            info.setText(R.string.group_info_title);
            info.setOnClickListener(v -> startActivity(new Intent(this, GroupInfoActivity.class).putExtra("gid", group.getG_id())));
        }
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
        // Long-pressing the avatar on someone else's message adds that sender to atUids and
        // appends their display name; avatars on own messages are ignored.
        a.setOnItemHeadLongClickListener(position -> {
            Message m = chattingDatas.get(position);
            if (!m.isOutgoing()) {
                atUids.add(m.getSenderId());
                inputEdit.append("@" + m.getSenderDisplayName() + " ");
                inputEdit.requestFocus();
            }
        });
        return a;
    }

    /** 输入“@”时选要@的群员 */
    @Override
    protected void initListeners() {
        // The filter never changes the input, because returning null keeps what was typed. It only
        // reacts when the inserted text is exactly "@", so pasted text that merely contains "@"
        // does not open the picker. The owner flag is false when the group is not in the cache.
        inputEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if ("@".contentEquals(source.subSequence(start, end))) {
                GroupEntity g = imc().getGroupsProvider().getGroupInfoByGid(group.getG_id());
                startActivityForResult(IntentFactory.createGroupMemberActivityIntent(this, GroupMemberActivity.USED_FOR_AITE
                        , group.getG_id(), g != null && GroupsProvider.isGroupOwner(g.getG_owner_user_uid()), null), REQUEST_AT);
            }
            return null;
        }});
    }

    /** @选人的结果：在“@”后加上其名字 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AT && resultCode == RESULT_OK) {
            // The returned uid can hold several uids joined by commas, so it is split and each one
            // is added; for example "a,b" adds a and b.
            GroupMemberUser u = (GroupMemberUser) data.getSerializableExtra("selected_user");
            atUids.addAll(Arrays.asList(u.getUser_uid().split(",")));
            inputEdit.append(GroupsProvider.getNickNameInGroup(u.getNickname(), u.getNickname_ingroup()) + " ");
        }
    }

    @Override
    protected void putMessage(Message m) {
        imc().getGroupsMessagesProvider().putMessage(group.getG_id(), m, true);
    }

    @Override
    protected int getTextMessageType(String text) {
        // Both conditions are needed: a message that contains "@" but has no picked member stays
        // plain text. Plain text also clears atUids, so picks from an abandoned mention do not
        // carry over into a later message.
        if (text.contains("@") && !atUids.isEmpty())
            return 10;
        atUids.clear();
        return 0;
    }

    /** @消息带上被@的各uid */
    @Override
    protected void decorateOutgoing(Message m) {
        // Runs before the message is cached. The base class built the ATMessage JSON from the text
        // alone, so its content is read back and the JSON is rebuilt with atUids passed through
        // OtherUtil.strListToString; atUids is then cleared for the next message.
        if (m.getMsgType() == 10) {
            m.setText(new Gson().toJson(new ATMessage(ATMessage.fromJSON(m.getText()).getContent(), OtherUtil.strListToString(atUids))));
            atUids.clear();
        }
    }

    @Override
    protected int sendMessage(Message m) {
        // A muted member gets -1, which the base class treats like any other non-zero result and
        // marks as a failed send.
        if (ProhibitSpeechCheckerProvider.getInstance().isProhibited(group.getG_id()))
            return -1;
        // The body carries sender uid, group id, message text, type, own nickname and bubble.
        MsgBody4GroupNew body = new MsgBody4GroupNew();
        body.setF(lu().getUser_uid());
        body.setT(group.getG_id());
        body.setM(m.getText());
        body.setTy(m.getMsgType());
        body.setNickName(lu().getNickname());
        body.setBubble(m.getBubble());
        // Sent with the message's own fingerprint, the same value that sendRevoke later sends to
        // identify this message.
        return SendDataHelper.sendMessageImpl(this, group.getG_id(), new Gson().toJson(body), true, m.getFingerPrintOfProtocal(), 45);
    }

    @Override
    protected void onMessageSent(Message m) {
        // Updates this group's conversation row with "own nickname: content preview" and the
        // message date.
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

    /** 本群被解散或本人被移出时关闭本界面，禁言有变时随之 */
    @Override
    protected void onOtherEvent(EventBusBean e) {
        // Dissolution events are matched by group id, so the dissolution of another group leaves
        // this screen open; the event data is the text shown in the toast.
        if ("群解散".equals(e.getType()) && group.getG_id().equals(e.getUid())) {
            ToastUtils.showShort((String) e.getData());
            finish();
        } else if ("群信息".equals(e.getType())) {
            // Any group info event reapplies the mute state, since the checker may have changed.
            applyProhibition();
        }
    }

    /** 本人被禁言时输入框、发送和更多功能不可用 */
    private void applyProhibition() {
        boolean prohibited = ProhibitSpeechCheckerProvider.getInstance().isProhibited(group.getG_id());
        // The voice button is disabled too, so a muted member cannot switch to press-to-talk.
        for (int id : new int[]{R.id.chatting_inputEdit, R.id.chatting_sendBtn, R.id.chatting_plusBtn, R.id.chatting_voiceBtn})
            findViewById(id).setEnabled(!prohibited);
        inputEdit.setHint(prohibited ? R.string.group_prohibited_hint : R.string.chat_input_hint);
    }

    @Override
    protected void onChatFront(boolean front) {
        IMClientManager imc = imc();
        // Cleared on pause, so the value only names a group while its screen is in front.
        imc.setCurrentFrontGroupChattingGroupID(front ? group.getG_id() : null);
        if (front) {
            // Static field replaced each time a group chat comes to the front, so it holds the
            // group shown most recently.
            ge = group;
            applyProhibition();
            // 看过了：会话内容去掉“[有人@我]”（有该标记时未读数不为0，清零时一并刷新）
            AlarmDto row = imc.getAlarmsProvider().get(AlarmDto.ALARM_TYPE_GROUP_CHAT, group.getG_id());
            String atMe = getString(R.string.group_at_me);
            // The prefix is stripped only when present; for example "[有人@我]Bob: hi" becomes "Bob:
            // hi".
            if (row != null && row.getAlarmContent().startsWith(atMe))
                row.setAlarmContent(row.getAlarmContent().substring(atMe.length()));
            imc.getAlarmsProvider().clearFlagNum(AlarmDto.ALARM_TYPE_GROUP_CHAT, group.getG_id());
        }
    }
}
