/*
 * Lists pretty numbers for sale, either personal ("id") or for a group. onResume reloads page 1
 * into a new IDAdapter on lvId. Each tap on tvMore loads the next page and gives it to the
 * IDMoreAdapter on lvMore. Both adapters receive the type and group id used for the purchase
 * screens.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.fresh.adapter.IDAdapter;
import com.zk.rbchat.fresh.adapter.IDMoreAdapter;
import com.zk.rbchat.fresh.bean.PrettyNumberBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

import java.util.List;
import java.util.function.Consumer;

/**
 * 靓号：在售靓号的第一页（IDAdapter），其下"换一批"翻出的更多（IDMoreAdapter），点号码看详情、购买。
 * extra type为"id"（默认：本人的ID靓号）或"group"（群靓号：另有groupInfoForInit，为群id）。
 */
public class PrettyNumberActivity extends ActivityRoot {
    /**
     * Four numbers per page in both lists.
     */
    private static final int PAGE_SIZE = 4;
    private String type, gid;
    private int page = 1;
    private IDMoreAdapter more;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.common_mall_main_activity_titleBar;
        setContentView(R.layout.activity_pretty_number);
        setTitle(R.string.find_title_pretty_number);
        // Any extra other than "group", including none, is treated as "id".
        type = "group".equals(getIntent().getStringExtra("type")) ? "group" : "id";
        gid = getIntent().getStringExtra("groupInfoForInit");
        more = new IDMoreAdapter(this, null, gid);
        more.type = type;
        ((ListView) findViewById(R.id.lvMore)).setAdapter(more);
        // Pre-increment: the first tap loads page 2 because page 1 is in the upper list, and later
        // taps load 3, 4 and so on.
        findViewById(R.id.tvMore).setOnClickListener(v -> load(++page, more::setList));
    }

    /** 回到本界面时重新载入（买下的已不在售） */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return so sold numbers vanish from the first page; page is not reset, so
        // the lower list continues where it stopped.
        load(1, list -> {
            IDAdapter first = new IDAdapter(this, list, gid);
            first.type = type;
            ((ListView) findViewById(R.id.lvId)).setAdapter(first);
        });
    }

    private void load(int pageNo, Consumer<List<PrettyNumberBean.GoodNumberListDTO>> show) {
        HttpUtil.goodNumberList(type, pageNo, PAGE_SIZE, "pretty", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // Each page goes to the consumer chosen by the caller.
                show.accept(JSON.parseObject(data, PrettyNumberBean.class).goodNumberList);
            }
        });
    }
}
