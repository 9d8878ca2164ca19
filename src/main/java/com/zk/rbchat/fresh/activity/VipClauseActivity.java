package com.zk.rbchat.fresh.activity;

import android.os.Bundle;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

/**
 * 会员协议：标题取自extra title，type为协议种类（协议内容待实现，现只有标题栏）。
 */
public class VipClauseActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.find_title_bar;
        setContentView(R.layout.activity_find_title);
        setTitle(getIntent().getStringExtra("title"));
    }
}
