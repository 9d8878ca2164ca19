/*
 * Shows the member-benefit comparison by reusing VipClauseActivity, putting its own title and
 * asset name into the intent first.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;

import com.renvovan.rbchat.R;

/**
 * 会员权益对比：普通用户、VIP、SVIP的各项权益（assets中的vip_contrast.txt）。
 */
public class VipCardRollContrastActivity extends VipClauseActivity {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This has to run before super.initViews, because that method reads these two extras.
        getIntent().putExtra("title", getString(R.string.find_title_vip_contrast)).putExtra("asset", "vip_contrast.txt");
        super.initViews(savedInstanceState);
    }
}
