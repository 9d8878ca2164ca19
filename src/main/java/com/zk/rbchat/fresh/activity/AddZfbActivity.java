/*
 * Adds a withdrawal account. It pre-fills the name field from u's nickname, then on submit posts
 * the uid, nickname, account and bank text through HttpUtil.walletAddAccount. The screen closes
 * only when the request succeeds.
 */
package com.zk.rbchat.fresh.activity;

import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.ActivityAddZfbBinding;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

/**
 * 添加提现账号：支付宝账号和开户银行（姓名为本人昵称），提交后关闭。
 */
public class AddZfbActivity extends BaseViewBindingActivity<ActivityAddZfbBinding> {
    @Override
    public void initToolbar() {
        customeTitleBarResId = viewBinding.title.getId();
    }

    @Override
    public void init() {
        setTitle(R.string.wallet_add_account);
        // The field only displays the name; the request sends u.getNickname(), not whatever is
        // typed there.
        viewBinding.etName.setText(u.getNickname());
        // Account and bank are sent as typed, without checks here, and a failed request leaves the
        // screen open.
        viewBinding.submit.setOnClickListener(v -> HttpUtil.walletAddAccount(u.getUser_uid(), u.getNickname(), viewBinding.etAccount.getText().toString(),
                viewBinding.etBank.getText().toString(), Tag, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        finish();
                    }
                }));
    }
}
