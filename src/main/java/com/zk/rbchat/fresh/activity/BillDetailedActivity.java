/*
 * Fetches a bill by the "id" extra and hands the result to WalletActivity.show. The header is
 * title, amount and time on three lines, and the body lists the "lines" array as strings.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

/**
 * 账单详情（extra id）：名称、金额、时间，以及各项说明。
 */
public class BillDetailedActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.chat_title_bill_detail);
        HttpUtil.billQueryInfo(getIntent().getStringExtra("id"), "bill", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                JSONObject o = JSON.parseObject(data);
                // Missing fields come out as "null" in the header through string concatenation,
                // and no click handler is given for the lines.
                WalletActivity.show(BillDetailedActivity.this, o.getString("title") + "\n" + o.getString("amount") + "\n" + o.getString("time"),
                        o.getJSONArray("lines").toJavaList(String.class), null);
            }
        });
    }
}
