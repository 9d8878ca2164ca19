/*
 * Fetches a red packet by the "id" extra. It builds one "nickname  amount元" line per claim and
 * sums the claimed amounts, then fills the header with sender, greeting, claimed count, total
 * count, claimed sum and total.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情（extra id）：谁发的、祝福语、已领取几个共多少元，以及每人领到的金额。
 */
public class RedDetailedActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.chat_title_red_detail);
        HttpUtil.redEnvelopeQueryInfo(getIntent().getStringExtra("id"), "red", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                JSONObject o = JSON.parseObject(data);
                JSONArray got = o.getJSONArray("list");
                List<String> lines = new ArrayList<>();
                // BigDecimal keeps money exact: 0.10 plus 0.20 gives 0.30, not a binary-rounded
                // value.
                BigDecimal sum = BigDecimal.ZERO;
                for (int i = 0; i < got.size(); i++) {
                    lines.add(got.getJSONObject(i).getString("nickname") + "  " + got.getJSONObject(i).getString("amount") + "元");
                    // getBigDecimal parses each amount from the JSON, which is the same field
                    // shown in the line above.
                    sum = sum.add(got.getJSONObject(i).getBigDecimal("amount"));
                }
                // Argument order: sender name, greeting, number claimed (the list's size), packet
                // count, sum as plain digits without exponent, and total.
                WalletActivity.show(RedDetailedActivity.this, getString(R.string.wallet_red_detail, o.getString("srcName"), o.getString("title"),
                        got.size(), o.getIntValue("count"), sum.toPlainString(), o.getString("total")), lines, null);
            }
        });
    }
}
