/*
 * A three-tab list of group chains. Each tab click loads that tab's page from the server and
 * checks only the clicked tab. Pull-to-refresh reloads whichever tab was loaded last. The response
 * is flattened into two-line text rows in a plain ArrayAdapter, and tab 1 is loaded when listeners
 * are set up.
 */
package com.zk.rbchat.fresh.fragment;

import android.util.Log;
import android.widget.ArrayAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.BaseViewBindingFragment;
import com.renvovan.rbchat.databinding.FragmentGroupChainBinding;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupChainFragment extends BaseViewBindingFragment<FragmentGroupChainBinding> {

    private static final String TAG = "GroupChainFragment";
    /**
     * This holds the last tab passed to load, which the refresh listener reuses; it starts at 1 to
     * match the initial load.
     */
    private int tab = 1;

    public GroupChainFragment() {
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateAfter() {
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "@@@@2 AA-onResume已被调用，马上开始 loadGroupsData... " + System.currentTimeMillis());
    }

    @Override
    protected void initListeners() {
        viewBinding.tvTab1.setOnClickListener(view -> {
            load(1);
            viewBinding.tvTab1.setChecked(true);
            viewBinding.tvTab2.setChecked(false);
            viewBinding.tvTab3.setChecked(false);
        });
        viewBinding.tvTab2.setOnClickListener(view -> {
            load(2);
            viewBinding.tvTab2.setChecked(true);
            viewBinding.tvTab1.setChecked(false);
            viewBinding.tvTab3.setChecked(false);
        });
        viewBinding.tvTab3.setOnClickListener(view -> {
            load(3);
            viewBinding.tvTab3.setChecked(true);
            viewBinding.tvTab1.setChecked(false);
            viewBinding.tvTab2.setChecked(false);
        });
        viewBinding.swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(tab);
            }
        });
        load(1);
    }

    /** 载入第tab页（1联盟、2团购、3接龙）的群接龙 */
    private void load(int tab) {
        // The tab is recorded before the request is sent, so a refresh reloads the newest choice
        // even if an earlier response is still pending.
        this.tab = tab;
        HttpUtil.groupChainList(tab, TAG, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                List<String> rows = new ArrayList<>();
                // Each item becomes "title" and "intro" joined by a newline. A missing key yields
                // null, which string concatenation prints as "null".
                for (JSONObject o : JSON.parseArray(data, JSONObject.class))
                    rows.add(o.getString("title") + "\n" + o.getString("intro"));
                // A new adapter replaces the whole list on every load, so rows are never merged
                // across tabs.
                viewBinding.lv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
                // The refresh spinner is cleared only on success.
                viewBinding.swipeRefreshView.setRefreshing(false);
            }
        });
    }
}
