/*
 * Lists the actions for the group given in extra gid, read from the groups provider. show()
 * rebuilds two matching lists, labels and actions, from the group's current data and the user's
 * role, so the position of a tapped row picks the action to run. show() runs at start, after any
 * member screen returns, and on each group change or dismissal event; it closes the screen once
 * the group is no longer stored. Many actions open GroupMemberActivity in a mode given by a use
 * code.
 */
package com.zk.rbchat.logic.sns_group;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.bean.EventBusBean;
import com.zk.bean.GroupEntityNew;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.fresh.activity.PrettyNumberActivity;
import com.zk.rbchat.fresh.dialog.BottomProhibitionDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.IntentFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 群信息（extra gid，从群聊界面标题栏打开）：群名、群主和人数，及本人可用的各项：查看（群主为管理）群员、邀请好友、
 * 复制群员发起群聊；群主另可转让群主、添加或删除管理员、设可发红包的人、买群靓号、审核被邀请的人；群主和管理员可禁言
 * （BottomProhibitionDialog中选禁言列表或添加禁言）；群员可退群，群主可解散群。群员界面的返回（人数、转让后的群信息）
 * 和群的变动（EventBus“群信息”）随即显示，本人不再在群中时关闭。
 */
public class GroupInfoActivity extends ActivityRoot {
    private String gid;
    /**
     * Recomputed on every show() and passed to the member screens.
     */
    private boolean owner;
    private TextView descView;
    /**
     * Kept in step with actions: entry i is shown in row i, and actions entry i runs when that row
     * is tapped.
     */
    private final List<String> labels = new ArrayList<>();
    private final List<Runnable> actions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        gid = getIntent().getStringExtra("gid");
        descView = findViewById(R.id.chat_title_only_text);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        // The adapter reads labels directly, so show() changes the list in place and then calls
        // notifyDataSetChanged.
        list.setAdapter(adapter = new ArrayAdapter<>(this, R.layout.item_find_web_item, R.id.tvName, labels));
        list.setOnItemClickListener((parent, view, position, id) -> actions.get(position).run());
        ((LinearLayout) descView.getParent()).addView(list);
        // Registered here and unregistered in onDestroy, so events stop once the screen is
        // destroyed.
        EventBusUtil.register(this);
        show();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusBean(EventBusBean e) {
        // Delivered on the main thread, so show() can update views directly; other event types are
        // ignored.
        if ("群信息".equals(e.getType()) || "群解散".equals(e.getType()))
            show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code. An updated group from the member screen replaces the stored
        // one before the lookup below, so the member count is set on the new entry.
        if (data != null && data.hasExtra("__updatedGroupInfo__"))
            imc().getGroupsProvider().put((GroupEntityNew) data.getSerializableExtra("__updatedGroupInfo__"));
        GroupEntityNew g = imc().getGroupsProvider().getGroupInfoByGid(gid);
        if (data != null && g != null && data.hasExtra("__currentGroupMemberCount__"))
            g.setG_member_count(data.getStringExtra("__currentGroupMemberCount__"));
        show();
    }

    private void show() {
        GroupEntityNew g = imc().getGroupsProvider().getGroupInfoByGid(gid);
        // The group is no longer stored, for example after quitting or dismissal, so the screen
        // closes.
        if (g == null) {
            finish();
            return;
        }
        setTitle(g.getG_name());
        descView.setText(getString(R.string.group_info_desc, g.getG_owner_name(), g.getG_member_count()));
        // Ownership is read again each time, so a transfer takes effect on the next show().
        owner = GroupsProvider.isGroupOwner(g.getG_owner_user_uid());
        // Entries are picked by index: 0 or 1 to view or manage, 11 or 12 to quit or dismiss, and
        // 10 is a format for the pending count. A plain member gets four rows (0, 2, 3, 11) and an
        // admin five (adding 7). An owner with no pending invitees gets eleven rows.
        String[] names = getResources().getStringArray(R.array.group_info_entries);
        // Both lists are cleared first, so a rebuild does not append to the old rows.
        labels.clear();
        actions.clear();
        add(names[owner ? 1 : 0], GroupMemberActivity.USED_FOR_VIEW_OR_MANAGER_MEMBERS);
        add(names[2], GroupMemberActivity.USED_FOR_INVITE_MEMBERS);
        add(names[3], GroupMemberActivity.COPY_GROUP_MEMBER);
        if (owner) {
            add(names[4], GroupMemberActivity.USED_FOR_TRANSFER);
            add(names[5], GroupMemberActivity.ADD_ADMIN);
            add(names[6], GroupMemberActivity.ADMIN_LIST);
        }
        // An admin who is not the owner gets only this row on top of the common ones.
        if (owner || g.getMe().getIsAdmin() == 1)
            add(names[7], this::prohibition);
        if (owner) {
            add(names[8], GroupMemberActivity.ADD_RED);
            add(names[9], GroupMemberActivity.RED_LIST);
            add(names[13], () -> startActivity(new Intent(this, PrettyNumberActivity.class).putExtra("type", "group").putExtra("groupInfoForInit", gid)));
            // The approval row appears only when someone is waiting, with the number of waiting
            // people in its label.
            if (!g.getPending().isEmpty())
                add(String.format(names[10], g.getPending().size()), () -> approve(g));
        }
        // Always the last row.
        add(names[owner ? 12 : 11], this::quit);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both lists grow together, so row positions stay matched to actions.
     */
    private void add(String label, Runnable action) {
        labels.add(label);
        actions.add(action);
    }

    /** 一项：打开用途为usedFor的群成员界面 */
    private void add(String label, int usedFor) {
        add(label, () -> members(usedFor));
    }

    private void members(int usedFor) {
        // Request code 1; onActivityResult then applies the returned extras and rebuilds the list.
        startActivityForResult(IntentFactory.createGroupMemberActivityIntent(this, usedFor, gid, owner, null), 1);
    }

    /** 群禁言：选禁言列表（可解除）或添加禁言 */
    private void prohibition() {
        BottomProhibitionDialog d = new BottomProhibitionDialog(this);
        // Each button first dismisses the sheet, then opens the member screen in the chosen mode.
        d.getMainView().tvProhibitionList.setOnClickListener(pick(d, GroupMemberActivity.PROHIBITION_LIST));
        d.getMainView().tvProhibitionAdd.setOnClickListener(pick(d, GroupMemberActivity.PROHIBITION_LIST_ADD));
        d.show();
    }

    private View.OnClickListener pick(BottomProhibitionDialog d, int usedFor) {
        return v -> {
            d.dismiss();
            members(usedFor);
        };
    }

    /** 入群审核：点选被邀请人即同意其入群 */
    private void approve(GroupEntityNew g) {
        // Nicknames are listed in pending order, so which indexes straight back into the pending
        // list of the g captured by show().
        String[] names = new String[g.getPending().size()];
        for (int i = 0; i < names.length; i++)
            names[i] = g.getPending().get(i).getNickname();
        new AlertDialog.Builder(this).setTitle(R.string.group_approve_title).setItems(names, (d, which) ->
                HttpUtil.groupApproveJoin(gid, g.getPending().get(which).getUser_uid(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // Only a toast here; the list is not changed locally.
                        ToastUtils.showShort(R.string.user_info_update_success);
                    }
                })).show();
    }

    /** 确认后退群（群主为解散群）：服务端随即通知各人（本人的群聊界面同被移出时关闭） */
    private void quit() {
        // The owner sees the dismiss wording and others the quit wording. The request carries
        // delOrQuit 0 and no members list.
        new AlertDialog.Builder(this).setMessage(owner ? R.string.group_dismiss_confirm : R.string.group_quit_confirm)
                .setNegativeButton(R.string.general_cancel, null)
                .setPositiveButton(R.string.general_ok, (d, w) -> HttpUtil.deleteGroupPerson(new Gson().toJson(HttpRestHelper.submitDeleteOrQuitGroupToServer(
                        lu().getUser_uid(), GroupsProvider.getMyNickNameInGroupEx(this, gid), gid, null, 0)), "group", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // Closes only after the server reports success.
                        finish();
                    }
                })).show();
    }
}
