package com.zk.rbchat.fresh.activity;

import android.os.Bundle;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

/**
 * 排行榜（界面内容待实现，现只有标题栏）。
 */
public class ChartsActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.find_title_bar;
        setContentView(R.layout.activity_find_title);
        setTitle(R.string.find_title_charts);
    }
}
