/*
 * Shows GroupChainFragment under the alliance hall title using host, a shared helper that
 * OnlineShopActivity also uses.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.CustomeTitleBar;
import com.zk.rbchat.fresh.fragment.GroupChainFragment;

/**
 * 联盟大厅：各联盟、团购与接龙（GroupChainFragment）。
 */
public class AllianceHallActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        host(this, R.string.find_title_alliance_hall, new GroupChainFragment());
    }

    /** 界面a为标题title下的fragment（common_mall_main_activity） */
    static void host(ActivityRoot a, int title, Fragment fragment) {
        // The layout must be set before the title bar and contentLayout can be found in it.
        a.setContentView(R.layout.common_mall_main_activity);
        ((CustomeTitleBar) a.findViewById(R.id.common_mall_main_activity_titleBar)).setText(a.getString(title));
        // replace swaps out any fragment already in contentLayout; commit applies it
        // asynchronously.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, fragment).commit();
    }
}
