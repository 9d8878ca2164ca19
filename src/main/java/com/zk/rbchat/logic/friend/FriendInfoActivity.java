/*
 * Shows a user's profile fetched by the uid extra from user/queryUserInfo and sets which action
 * buttons are visible from the response's friend flag. The user field is null until that response
 * arrives, and the send-message action reads it. Deleting and blacklisting both go through drop: a
 * confirm dialog, then a server post, and on success local removal, an event broadcast and closing
 * the screen.
 */
package com.zk.rbchat.logic.friend;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.http.HttpClient;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.bean.EventBusBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.fresh.circle.CircleActivity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.alarm.AlarmsFragment;
import com.zk.rbchat.logic.more.UserActivity;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;
import com.zk.rbchat.network.im.SendDataHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 用户uid（extra）的资料，取自服务端：头像、昵称、ID、会员标记。好友可发消息、删除或拉黑、看其朋友圈；
 * 与好友可发起群聊（建群时默认选中该好友）；陌生人可加为好友（IM typeu 5发给服务端，被拒时服务端以typeu 6回复）。
 */
public class FriendInfoActivity extends ActivityRoot {
    private String uid;
    private RosterElementEntityNew user;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.user_info_titleBar;
        setContentView(R.layout.user_info_activity);
        setTitle(R.string.find_title_friend_info);
        // Every action below works on this uid.
        uid = getIntent().getStringExtra("uid");
        HttpClient.getInstance().get("user/queryUserInfo", this).params("uid", uid).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The same data is parsed twice: into RosterElementEntityNew for display, and as a
                // generic object to read "friend". getBooleanValue gives false when that key is
                // absent.
                user = JSON.parseObject(data, RosterElementEntityNew.class);
                UserActivity.showUser(FriendInfoActivity.this, user);
                boolean friend = JSON.parseObject(data).getBooleanValue("friend");
                for (int id : new int[]{R.id.user_info_sendMsgBtn, R.id.user_info_createGroupBtn, R.id.user_info_deleteBtn, R.id.user_info_blackBtn, R.id.user_info_circleBtn})
                    findViewById(id).setVisibility(friend ? View.VISIBLE : View.GONE);
                // Add is shown only for a non-friend who is not the local user, so opening your
                // own profile shows neither the friend buttons nor add.
                findViewById(R.id.user_info_addBtn).setVisibility(friend || imc().isLocalUser(uid) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.user_info_sendMsgBtn).setOnClickListener(v -> {
            // The nickname comes from the loaded user. Finishing here means leaving the chat does
            // not return to this screen.
            AlarmsFragment.gotoSingleChattingActivity(this, uid, user.getNickname(), null);
            finish();
        });
        findViewById(R.id.user_info_createGroupBtn).setOnClickListener(v -> startActivity(IntentFactory.createGroupMemberActivityIntent(
                this, GroupMemberActivity.USED_FOR_CREATE_GROUP, null, false, uid)));
        findViewById(R.id.user_info_addBtn).setOnClickListener(v -> {
            JSONObject req = new JSONObject();
            req.put("friendUid", uid);
            // The request goes to recipient "0" with a JSON body holding friendUid. The toast
            // appears only when the send call returns 0; any other return passes without a
            // message.
            if (SendDataHelper.sendMessageImpl(this, "0", req.toJSONString(), true, 5) == 0)
                ToastUtils.showShort(R.string.friend_req_sent);
        });
        // Delete and blacklist differ only in the server path and the confirm text.
        findViewById(R.id.user_info_deleteBtn).setOnClickListener(v -> drop("roster/deleteFriend", R.string.user_info_delete_confirm));
        findViewById(R.id.user_info_blackBtn).setOnClickListener(v -> drop("roster/addBlacklist", R.string.user_info_blacklist_confirm));
        findViewById(R.id.user_info_circleBtn).setOnClickListener(v -> startActivity(new Intent(this, CircleActivity.class).putExtra("userId", uid)));
    }

    /** 确认后删除或拉黑（path）该好友：好友列表、首页会话和打开着的聊天随即跟上（同对方删除本人时） */
    private void drop(String path, int confirm) {
        new AlertDialog.Builder(this).setMessage(confirm).setNegativeButton(R.string.general_cancel, null)
                .setPositiveButton(R.string.general_ok, (d, w) -> HttpUtil.postOne(path, "uid", uid, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // Local removal, the event and finish happen only in onSuccess, so the
                        // screen stays open if the post does not succeed.
                        imc().getFriendsListProvider().remove(uid);
                        EventBusUtil.post(new EventBusBean("好友删除", uid));
                        finish();
                    }
                })).show();
    }
}
