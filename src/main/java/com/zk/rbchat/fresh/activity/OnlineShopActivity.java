/*
 * Hosts the H5 shop fragment through AllianceHallActivity.host and listens on EventBus for events
 * of type "100001". Their Boolean data says whether the web page is the shop home. Back leaves the
 * activity at home and otherwise steps back in the WebView's history.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.bean.EventBusBean;
import com.zk.rbchat.fresh.fragment.ShopFragment;
import com.zk.rbchat.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线商城：H5商城（ShopFragment）；不在商城首页时（Obs 100001）返回键回到网页的上一页。
 */
public class OnlineShopActivity extends ActivityRoot {
    /**
     * Starts true, so back closes the activity until an event says otherwise.
     */
    private boolean home = true;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        AllianceHallActivity.host(this, R.string.find_title_online_shop, new ShopFragment());
        // Registration is paired with unregistering in onDestroy, done before super.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopPage(EventBusBean e) {
        // Other event types are ignored; the data is cast to Boolean.
        if ("100001".equals(e.getType()))
            home = (Boolean) e.getData();
    }

    @Override
    public void onBackPressed() {
        if (home)
            super.onBackPressed();
        else
            ((WebView) findViewById(R.id.homeWebview)).goBack();
    }
}
