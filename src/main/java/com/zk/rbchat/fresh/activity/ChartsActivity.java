/*
 * Ranking screen: a RecyclerView is built in code and added to contentLayout. Rows come from
 * HttpUtil.chartsList for type(), and tapping a row opens FriendInfoActivity with that row's
 * userId. Subclasses such as RankActivity change only titleRes and type.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.fresh.adapter.ChartsAdapter;
import com.zk.rbchat.fresh.bean.ChartsBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.friend.FriendInfoActivity;

/**
 * 排行榜：按今日经验排的名次（ChartsAdapter），点名次看其资料。
 */
public class ChartsActivity extends ActivityRoot {
    private ChartsAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.common_mall_main_activity_titleBar;
        setContentView(R.layout.common_mall_main_activity);
        setTitle(titleRes());
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ((ViewGroup) findViewById(R.id.contentLayout)).addView(rv);
        // The lambda reads the adapter field when a click happens, after the assignment, and
        // position indexes the adapter's current data.
        adapter = new ChartsAdapter((position, type) -> startActivity(new Intent(this, FriendInfoActivity.class)
                .putExtra("uid", adapter.getmData().get(position).userId)), this);
        rv.setAdapter(adapter);
        HttpUtil.chartsList(type(), "charts", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // Each response replaces the adapter's rows with the parsed list.
                adapter.setData(JSON.parseObject(data, ChartsBean.class).list);
            }
        });
    }

    /**
     * Title hook overridden by subclasses.
     */
    protected int titleRes() {
        return R.string.find_title_charts;
    }

    /** 排名依据："exp"今日经验，"level"等级 */
    protected String type() {
        return "exp";
    }
}
