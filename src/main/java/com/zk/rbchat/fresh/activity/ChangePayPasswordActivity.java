/*
 * Sets the payment password. start asks for the old password only when lu() reports that one
 * exists, then setNew asks for the new one and sends both. On success it marks lu() as having a
 * password, toasts and finishes. Tapping the tip text runs the flow again.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

/**
 * 设置支付密码，已有时先输入原密码再设新的；设好后关闭。点说明文字重新输入。
 */
public class ChangePayPasswordActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.wallet_pay_password);
        TextView tip = findViewById(R.id.chat_title_only_text);
        // The tip names the set-password action.
        tip.setText(getString(R.string.wallet_pay_password_tip, getString(R.string.wallet_set_password)));
        tip.setOnClickListener(v -> start());
        start();
    }

    private void start() {
        // Without an existing password, setNew gets null as the old password and the first prompt
        // is skipped.
        if (lu().isHasPayPwd())
            WalletActivity.pay(this, getString(R.string.wallet_old_password), "", this::setNew);
        else
            setNew(null);
    }

    /**
     * old is null when no password existed, and it is sent to the server as is.
     */
    private void setNew(String old) {
        WalletActivity.pay(this, getString(R.string.wallet_set_password), "", password ->
                HttpUtil.setPayPassword(lu().getUser_uid(), old, password, "payPassword", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // The local flag is updated so that the next run asks for the old password
                        // first.
                        lu().setHasPayPwd(true);
                        ToastUtils.showShort(R.string.wallet_password_set);
                        finish();
                    }
                }));
    }
}
