package com.zk.rbchat.fresh.activity;

import android.os.Bundle;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

/**
 * 账单详情（extra id；内容待实现，现只有标题栏）。
 */
public class BillDetailedActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.chat_title_bill_detail);
    }
}
