/*
 * Static handlers that the IM layer calls for each incoming command type, each given the raw JSON
 * dataContent. Chat and group messages are parsed and stored through the IMClientManager providers
 * when their type can be displayed. They are also written to the home-screen alarm list, and shown
 * as a notification when that conversation is not in front. Friend-request, group-change and
 * call-signalling commands refresh or edit the same providers, post EventBus events, or pass call
 * state to the call screen's observer. Some types are only logged.
 */
package com.zk.rbchat.network.im;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renvovan.rbchat.R;
import com.zk.bean.ATMessage;
import com.zk.bean.EventBusBean;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.GroupMemberEntityNew;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.MsgBody4GroupNew;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.zk.bean.MsgBodyRootNew;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.agora.IMCallUtil;
import com.zk.rbchat.fresh.agora.P2PCallActivity;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_friend.vv.IVideoActivity;
import com.zk.rbchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_root.ChattingListItemTypeManager;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.contact.FriendsReqActivity;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.NotificationPromptHelper;

import java.util.Observer;

/**
 * 收到的各类IM指令（typeu）的处理。
 */
public class ChatMessageEventProcessor {
    private static final String TAG = ChatMessageEventProcessor.class.getSimpleName();

    public static void processMT01(Context context, String dataContent) {
        Log.d(TAG, "typeu 1: " + dataContent);
    }

    public static void processMT02(String dataContent) {
        Log.d(TAG, "typeu 2: " + dataContent);
    }

    /**
     * 好友发来的聊天消息（阅后即焚的带其秒数）：存入与该好友的消息列表（打开着的聊天界面随即显示），更新首页消息列表中与该好友的会话
     * （不在与其聊天的界面时未读数加1）；礼物消息另通知礼物观察者。
     */
    public static void processMT03(Context context, String uid, String fingerPrint, String dataContent, Observer giftObserverForGiftToolsUI, Observer giftObserverForCommonUI) {
        MsgBodyRootNew body = MsgBodyRootNew.parseFromSender(dataContent);
        IMClientManager imc = MyApplication.getInstance(context).getIMClientManager();
        RosterElementEntityNew friend = imc.getFriendsListProvider().getFriendInfoByUid2(uid);
        // The display name falls back from the friend's nickname, to the name of the getGzh entry,
        // to the raw uid.
        String name = friend != null ? friend.getNickname() : imc.getGzh(uid) != null ? imc.getGzh(uid).name : uid;
        long now = System.currentTimeMillis();
        // Types the chat list cannot render are not stored, but the alarm entry and the
        // notification below are still updated for them.
        if (ChattingListItemTypeManager.getInstance().isSupported(body.getTy())) {
            Message m = MessageExt.createChatMsgEntity_INCOME(uid, name, body.getTy(), body.getM(), now, fingerPrint);
            m.setWhisper(body.getWhisper());
            m.setBubble(body.getBubble());
            if (friend != null)
                m.setSenderBadges(friend);
            imc.getMessagesProvider().putMessage(uid, m, true);
        } else
            Log.w(TAG, "来自" + uid + "的消息类型" + body.getTy() + "无法显示，未存入聊天记录");
        // 阅后即焚的内容只在聊天界面中点开后显示
        String preview = body.getWhisper() != 0 ? "点击查看" : MessageExt.parseMessageContentPreview(context, body.getM(), body.getTy(), 0).toString();
        // One away flag drives both the unread increment in addOrUpdate and the system
        // notification. A message that arrives while this friend's chat is in front produces
        // neither.
        boolean away = !uid.equals(imc.getCurrentFrontChattingUserUID());
        imc.getAlarmsProvider().addOrUpdate(AlarmDto.ALARM_TYPE_FRIEND_CHAT, uid, name, preview, now, away);
        if (away)
            NotificationPromptHelper.showChatMessageNotivication(context, uid, name, preview, IntentFactory.createChatIntent(context, uid, name, null));
        // Both gift observers receive the message content m as their arg, and either one may be
        // null.
        if (body.getTy() == 3) {
            if (giftObserverForGiftToolsUI != null)
                giftObserverForGiftToolsUI.update(null, body.getM());
            if (giftObserverForCommonUI != null)
                giftObserverForCommonUI.update(null, body.getM());
        }
    }

    /** 收到好友请求（dataContent为请求人的资料）：重新加载请求列表及其未处理数，并提示 */
    public static void processMT07(Context context, String dataContent) {
        // The parsed requester is used only for the nickname in the notification text. The request
        // list itself is reloaded by the provider, not built from this payload.
        RosterElementEntityNew from = JSON.parseObject(dataContent, RosterElementEntityNew.class);
        MyApplication.getInstance(context).getIMClientManager().getFriendsReqProvider().refreshAsync();
        NotificationPromptHelper.showFriendReqNotivication(context, context.getString(R.string.friend_req_received, from.getNickname()), new Intent(context, FriendsReqActivity.class));
    }

    public static void processMT53(Context context, String dataContent) {
        Log.d(TAG, "typeu 53: " + dataContent);
    }

    /** 对方同意了本人的好友请求（dataContent为对方的资料）：重新加载好友列表，并提示（点击与其聊天） */
    public static void processMT10(Context context, String dataContent) {
        RosterElementEntityNew friend = JSON.parseObject(dataContent, RosterElementEntityNew.class);
        // The roster reload runs asynchronously. Tapping the notification opens a chat with the
        // new friend, built from the uid and nickname in the payload.
        MyApplication.getInstance(context).getIMClientManager().getFriendsListProvider().refreshRosterAsync(context);
        NotificationPromptHelper.showFriendReqNotivication(context, context.getString(R.string.friend_req_accepted, friend.getNickname())
                , IntentFactory.createChatIntent(context, friend.getUser_uid(), friend.getNickname(), null));
    }

    /** 对方拒绝了本人的好友请求（dataContent为对方的资料） */
    public static void processMT12(Context context, String dataContent) {
        String name = JSON.parseObject(dataContent, RosterElementEntityNew.class).getNickname();
        NotificationPromptHelper.showFriendReqNotivication(context, context.getString(R.string.friend_req_refused, name), null);
    }

    public static void processMT14(Context context, String dataContent) {
        Log.d(TAG, "typeu 14: " + dataContent);
    }

    public static void processMT15(Context context, String dataContent) {
        Log.d(TAG, "typeu 15: " + dataContent);
    }

    public static void processMT16(Context context, String dataContent) {
        Log.d(TAG, "typeu 16: " + dataContent);
    }

    /** 好友的视频通话请求 */
    public static void processMT17(Context context, String dataContent) {
        ring(context, dataContent);
    }

    /** 好友取消了视频通话请求 */
    public static void processMT18(Context context, String dataContent, Observer videoCallComeObserver) {
        // Like typeu 32 and 34, this goes through toCall, which passes the signal's state to the
        // observer when the open call screen belongs to the same peer.
        toCall(context, dataContent, videoCallComeObserver);
    }

    /** 好友的语音通话请求（响铃见ring，两个请求观察者未用） */
    public static void processMT31(Context context, String dataContent, Observer requestObserver, Observer requestForNotInChatUIObserver) {
        ring(context, dataContent);
    }

    /** 好友取消了语音通话请求 */
    public static void processMT32(Context context, String dataContent, Observer callComeObserver) {
        toCall(context, dataContent, callComeObserver);
    }

    /** 被叫方拒绝了（state 2）或正忙（state 3） */
    public static void processMT34(Context context, String dataContent, Observer callOutObserver) {
        toCall(context, dataContent, callOutObserver);
    }

    /** 通话中的对方挂断了 */
    public static void processMT35(Context context, String dataContent) {
        IVideoActivity call = MyApplication.getInstance(context).getIMClientManager().getCurrentVideoChattingActivity();
        // The hang-up reaches the open call screen only when its peer uid equals the uid in the
        // signal. A signal from any other user is ignored.
        if (call != null && call.getPeerUid().equals(IMCallUtil.Signal.fromJSON(dataContent).uid))
            call.onPeerHangUp();
    }

    /** 通话请求：正在通话时回复忙（typeu 34），否则响铃：应用在前台时打开来电界面，不在时发通知（点击打开来电界面） */
    private static void ring(Context context, String dataContent) {
        IMCallUtil.Signal s = IMCallUtil.Signal.fromJSON(dataContent);
        MyApplication app = MyApplication.getInstance(context);
        // During a call this replies to the caller with typeu 34 and state 3, the busy case of
        // processMT34, and it neither rings nor notifies.
        if (app.isInP2PVideo()) {
            IMCallUtil.signal(context, s.uid, 34, s.callId, s.callType, 3);
            return;
        }
        // The same intent either opens the incoming-call screen directly or is attached to the
        // notification. FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity.
        Intent open = IMCallUtil.intent(context, s.callType, s.uid, s.name, s.callId, true);
        if (app.isInForeground())
            context.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else
            NotificationPromptHelper.showIncomingCall(context, s.name, P2PCallActivity.inviteText(context, s.callType), open);
    }

    /** 通话对方发来的取消、拒绝、忙：交给通话界面的观察者o（arg为state）；来电界面还没打开时收起来电通知 */
    private static void toCall(Context context, String dataContent, Observer o) {
        IMCallUtil.Signal s = IMCallUtil.Signal.fromJSON(dataContent);
        IVideoActivity call = MyApplication.getInstance(context).getIMClientManager().getCurrentVideoChattingActivity();
        // There are three outcomes. A call screen with this peer and a non-null observer gets the
        // state. No call screen at all cancels the incoming-call notification. A screen with
        // another peer, or a null observer while a screen is open, does nothing.
        if (o != null && call != null && call.getPeerUid().equals(s.uid))
            o.update(null, s.state);
        else if (call == null)
            NotificationPromptHelper.cancelIncomingCall(context);
    }

    /** 群提示（typeu 43，消息体同群聊消息，m为提示文字，ty为90，不带昵称，如有人入群、退群）：同群聊消息 */
    public static void processMT43(Context context, String fingerPrint, String dataContent) {
        processMT45(context, fingerPrint, dataContent);
    }

    /**
     * 群聊消息：存入该群的消息列表（打开着的群聊界面随即显示），更新首页消息列表中该群的会话
     * （内容为“昵称: 消息”，不在该群聊界面时未读数加1，@了本人时前加“[有人@我]”直到看过）。
     */
    public static void processMT45(Context context, String fingerPrint, String dataContent) {
        // The group id comes from the body's t field, and the sender's uid and nickname come from
        // f and the nickname field.
        MsgBody4GroupNew body = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);
        IMClientManager imc = MyApplication.getInstance(context).getIMClientManager();
        String gid = body.getT();
        long now = System.currentTimeMillis();
        if (ChattingListItemTypeManager.getInstance().isSupported(body.getTy())) {
            Message m = MessageExt.createChatMsgEntity_INCOME(body.getF(), body.getNickName(), body.getTy(), body.getM(), now, fingerPrint);
            m.setBubble(body.getBubble());
            imc.getGroupsMessagesProvider().putMessage(gid, m, true);
        } else
            Log.w(TAG, "群" + gid + "中的消息类型" + body.getTy() + "无法显示，未存入聊天记录");
        // The world chat gid resolves to a built-in default entity instead of the groups list. A
        // gid missing from the list is shown as its own name.
        GroupEntity g = GroupsProvider.WORLD_CHAT_GID.equals(gid) ? GroupsProvider.getDefaultWordChatEntity(gid) : imc.getGroupsProvider().getGroupInfoByGid(gid);
        String gname = g != null ? g.getG_name() : gid;
        // A body without a nickname, such as a typeu 43 tip, previews the content alone. Otherwise
        // the preview reads, for example, "Tom: hello".
        String preview = (body.getNickName() == null ? "" : body.getNickName() + ": ") + MessageExt.parseMessageContentPreview(context, body.getM(), body.getTy(), 0);
        boolean away = !gid.equals(imc.getCurrentFrontGroupChattingGroupID());
        String atMe = context.getString(R.string.group_at_me);
        AlarmDto old = imc.getAlarmsProvider().get(AlarmDto.ALARM_TYPE_GROUP_CHAT, gid);
        // Only type 10 is parsed for mentions. Other types leave at null, so they can keep the @
        // prefix only through the old alarm.
        ATMessage at = body.getTy() == 10 ? ATMessage.fromJSON(body.getM()) : null;
        // The prefix is added only when away, and either this message mentions the local user, or
        // the existing alarm has an unread count other than "0" and already starts with the
        // prefix. For example, an alarm with unread "2" and the prefix keeps it when a plain
        // message arrives. Once the count is "0", the next plain message drops the prefix.
        if (away && (at != null && at.mentions(imc.getLocalUserInfo().getUser_uid())
                || old != null && !"0".equals(old.getFlagNum()) && old.getAlarmContent().startsWith(atMe)))
            preview = atMe + preview;
        imc.getAlarmsProvider().addOrUpdate(AlarmDto.ALARM_TYPE_GROUP_CHAT, gid, gname, preview, now, away);
        if (away)
            NotificationPromptHelper.showChatMessageNotivication(context, gid, gname, preview, IntentFactory.createGroupChatIntent(context, gid, gname));
    }

    /** 群信息有变（typeu 46，{"gid"}：群员增减、管理员、有了待审核的被邀请人）：重新加载群列表 */
    public static void processMT46(Context context, String dataContent, String fingerPrint) {
        // The whole groups list is reloaded asynchronously instead of patching a single group.
        MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().refreshGroupsListAsync(context);
    }

    /** 本人加入了群（typeu 47，dataContent为该群的信息：建群、被邀请或审核通过）：放入群列表 */
    public static void processMT47(Context context, String uid, String dataContent, String fingerPrint) {
        // The payload is parsed straight into a group entity and added to the provider's list.
        MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().put(JSON.parseObject(dataContent, GroupEntityNew.class));
    }

    /** 群被服务端解散（dataContent为{"gid":群id}）：删除该群、其会话和消息，打开着的该群聊天界面随即关闭 */
    public static void processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER(Context context, String uid, String dataContent, String fingerPrint) {
        leaveGroup(context, dataContent, R.string.chat_group_dismissed);
    }

    /** 本人被移出了群或已退群（typeu 49，{"gid"}）：同群被解散 */
    public static void processMT49(Context context, String uid, String dataContent, String fingerPrint) {
        leaveGroup(context, dataContent, R.string.group_left);
    }

    private static void leaveGroup(Context context, String dataContent, int reason) {
        // Both typeu 48 and 49 post the same event tag with the gid and differ only in the reason
        // text. Listeners therefore treat dismissal and removal alike.
        String gid = JSON.parseObject(dataContent).getString("gid");
        IMClientManager imc = MyApplication.getInstance(context).getIMClientManager();
        // The group, its home-screen alarm and its stored messages are removed before the event is
        // posted, so listeners reacting to the event see the data already gone.
        imc.getGroupsProvider().remove(gid);
        imc.getAlarmsProvider().remove(AlarmDto.ALARM_TYPE_GROUP_CHAT, gid);
        imc.getGroupsMessagesProvider().removeMessages(gid);
        EventBusUtil.post(new EventBusBean("群解散", gid, context.getString(reason)));
    }

    /** 群主转让了群（typeu 50，{"g_id","g_owner_user_uid","g_owner_name"}）：更新该群的群主 */
    public static void processMT50(Context context, String uid, String dataContent, String fingerPrint) {
        GroupEntityNew n = JSON.parseObject(dataContent, GroupEntityNew.class);
        // Only the gid and the new owner fields of the payload are used, and a group missing from
        // the provider is ignored. The cached entity is edited in place before
        // GroupsProvider.changed is called with its gid.
        GroupEntityNew g = MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().getGroupInfoByGid(n.getG_id());
        if (g != null) {
            g.setG_owner_user_uid(n.getG_owner_user_uid());
            g.setG_owner_name(n.getG_owner_name());
            GroupsProvider.changed(g.getG_id());
        }
    }

    /** 本人在群中被禁言或解除禁言（typeu 51，{"g_id","prohibitMsg"}，1为禁言）：打开着的该群聊天界面随之 */
    public static void processMT51(Context context, String dataContent, String fingerPrint) {
        GroupMemberEntityNew n = JSON.parseObject(dataContent, GroupMemberEntityNew.class);
        // A prohibitMsg of 1 stores true. Any other value, including 0, stores false.
        ProhibitSpeechCheckerProvider.getInstance().put(n.getG_id(), n.getProhibitMsg() == 1);
        GroupsProvider.changed(n.getG_id());
    }

    /** 群员撤回了群聊消息（typeu 56，消息体的t为群id，m为被撤回消息的指纹码）：从该群的消息中删除，打开着的群聊界面随即删除 */
    public static void processMT56(Context context, String dataContent) {
        MsgBody4GroupNew body = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);
        // m holds the fingerprint of the recalled message. It is the key for removing the message
        // from the group's stored list and is also passed in the "delete" event, with -1 as the
        // second argument.
        MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().removeMessage(context, body.getT(), body.getM(), true);
        EventBusUtil.post(new MessageEventClickFire("delete", -1, body.getM()));
    }

    public static void processMT57(Context context, String uid) {
        Log.d(TAG, "typeu 57: " + uid);
    }
}
