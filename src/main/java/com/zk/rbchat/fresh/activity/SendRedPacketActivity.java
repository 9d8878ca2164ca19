/*
 * Sends a red packet to a chat. For one-to-one chats the kind choice and count field are hidden,
 * and the packet is sent as a single normal one. In groups the chosen kind shows or hides the
 * password and count fields, and exclusive opens the member picker, whose result fills
 * exclusiveUid. Submit maps the kind to a type code, asks for the payment password, and sends
 * everything through HttpUtil.redEnvelopeSend. The server's response goes back as the "data"
 * extra.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.GroupRedpacketPager1Binding;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.bean.GroupMemberUser;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 发红包（extra uid为一对一、gid为群）：总金额、个数、祝福语（GroupRedpacketPager1）。群里可选拼手气、普通、口令红包（另填口令）
 * 或专属红包（在群成员界面中指定一人领取），
 * 一对一为一个普通红包。凭支付密码发出后把红包消息（SendRedBean的JSON，extra data）交回聊天界面。
 */
public class SendRedPacketActivity extends ActivityRoot {
    /** 专属红包的领取人（群成员界面中选定） */
    private String exclusiveUid;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.red_titleBar;
        setContentView(R.layout.activity_send_red_packet);
        setTitle(R.string.wallet_red_packet);
        String gid = getIntent().getStringExtra("gid");
        GroupRedpacketPager1Binding page = GroupRedpacketPager1Binding.bind(findViewById(R.id.red_page));
        RadioGroup kinds = findViewById(R.id.red_kinds);
        EditText password = findViewById(R.id.red_password);
        // One-to-one has no kinds or count; the count is sent as "1" below.
        if (gid == null) {
            kinds.setVisibility(View.GONE);
            page.etNum1.setVisibility(View.GONE);
        }
        // Password field only for password packets; count hidden for exclusive because one member
        // receives it; choosing exclusive opens the member picker with request code 1, passing
        // whether the local user owns the group.
        kinds.setOnCheckedChangeListener((g, id) -> {
            password.setVisibility(id == R.id.red_kind_password ? View.VISIBLE : View.GONE);
            page.etNum1.setVisibility(id == R.id.red_kind_exclusive ? View.GONE : View.VISIBLE);
            if (id == R.id.red_kind_exclusive)
                startActivityForResult(IntentFactory.createGroupMemberActivityIntent(this, GroupMemberActivity.SEND_RED, gid
                        , GroupsProvider.isGroupOwner(imc().getGroupsProvider().getGroupInfoByGid(gid).getG_owner_user_uid()), null), 1);
        });
        page.etMoney1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the typed amount with a ¥ prefix.
                page.tvMoney1.setText("¥" + s);
            }
        });
        page.tvSubmit1.setOnClickListener(v -> {
            String amount = page.etMoney1.getText().toString().trim();
            // Only an empty amount is rejected here; its format is left to the payment prompt and
            // the server.
            if (amount.isEmpty()) {
                ToastUtils.showShort(R.string.wallet_amount_empty);
                return;
            }
            int kind = kinds.getCheckedRadioButtonId();
            // Example: one-to-one or normal gives "1", password gives "4", exclusive gives "3";
            // any other id, including -1 when nothing is checked, gives "2".
            String type = gid == null || kind == R.id.red_kind_normal ? "1" : kind == R.id.red_kind_password ? "4" : kind == R.id.red_kind_exclusive ? "3" : "2";
            // The target is the group id or else the uid extra; password text and exclusiveUid are
            // sent for every kind, even when unused.
            WalletActivity.pay(this, getString(R.string.wallet_red_packet), amount, payPassword -> HttpUtil.redEnvelopeSend(lu().getUser_uid(),
                    gid != null ? gid : getIntent().getStringExtra("uid"), type, amount, gid == null ? "1" : page.etNum1.getText().toString(),
                    page.etTip1.getText().toString(), password.getText().toString(), exclusiveUid, payPassword, "red", new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            // The server's response string becomes the red-packet message handed
                            // back to the chat.
                            setResult(RESULT_OK, new Intent().putExtra("data", data));
                            finish();
                        }
                    }));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result counts, whatever the request code; a cancelled picker returns null data,
        // which clears exclusiveUid and resets the label.
        super.onActivityResult(requestCode, resultCode, data);
        RadioButton exclusive = findViewById(R.id.red_kind_exclusive);
        GroupMemberUser user = data == null ? null : (GroupMemberUser) data.getSerializableExtra("selected_user");
        exclusiveUid = user == null ? null : user.getUser_uid();
        // With a chosen member the label becomes the exclusive text, a full-width colon and the
        // nickname.
        exclusive.setText(user == null ? getString(R.string.wallet_red_exclusive) : getString(R.string.wallet_red_exclusive) + "：" + user.getNickname());
    }
}
