/*
 * Detail and purchase of a pretty number. It reads the "bean" extra and shows number and price
 * with one buy item. Tapping that item opens the payment prompt, and the password is passed to
 * HttpUtil.goodNumberBuy. On success it runs bought(), toasts with the server's data and finishes.
 * Subclasses redirect the purchase by overriding gid() and bought().
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.fresh.bean.PrettyNumberBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

import java.util.List;

/**
 * 靓号详情（extra bean）：号码和价格，凭支付密码用零钱买下；买下后即为本人的ID（userGoodNumber）。
 */
public class IDDetailsActivity extends ActivityRoot {
    protected PrettyNumberBean.GoodNumberListDTO bean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.find_title_pretty_number);
        bean = (PrettyNumberBean.GoodNumberListDTO) getIntent().getSerializableExtra("bean");
        String buy = getString(R.string.find_pretty_buy);
        WalletActivity.show(this, getString(R.string.find_pretty_detail, bean.number, bean.price), List.of(buy), (p, v, position, id) ->
                WalletActivity.pay(this, buy, bean.price, password -> HttpUtil.goodNumberBuy(lu().getUser_uid(), bean.number,
                        gid() == null ? "id" : "group", gid(), password, "pretty", new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String data) {
                                bought();
                                // The server's response text is put into the success toast.
                                ToastUtils.showShort(getString(R.string.find_pretty_bought, data));
                                finish();
                            }
                        })));
    }

    /** 买给哪个群，null为本人 */
    protected String gid() {
        return null;
    }

    /**
     * Updates lu() at once so the new number shows without a reload; the group subclass overrides
     * this with a no-op.
     */
    protected void bought() {
        lu().setAccountNumber(bean.number);
        lu().setUserGoodNumber(1);
    }
}
