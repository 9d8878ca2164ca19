/*
 * Reuses the charts screen with its own title and asks the server for the ranking of type "level".
 */
package com.zk.rbchat.fresh.activity;

import com.renvovan.rbchat.R;

/**
 * 等级排名：与排行榜同样的名次，按等级排。
 */
public class RankActivity extends ChartsActivity {
    @Override
    protected int titleRes() {
        return R.string.find_title_rank;
    }

    @Override
    protected String type() {
        return "level";
    }
}
