/*
 * Shows a title taken from the title extra and, beneath it, the text of an asset file named by the
 * asset extra. When no asset extra is given, it falls back to vip_clause.txt. Subclasses choose
 * the content by setting these extras before this runs.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.utils.UriPathUtil;

import java.io.IOException;

/**
 * 会员协议：标题取自extra title，正文为assets中的文件（extra asset，默认vip_clause.txt）。
 */
public class VipClauseActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(getIntent().getStringExtra("title"));
        String asset = getIntent().getStringExtra("asset");
        try {
            ((TextView) findViewById(R.id.chat_title_only_text)).setText(UriPathUtil.getString(getAssets().open(asset != null ? asset : "vip_clause.txt")));
        } catch (IOException e) {
            // If the asset cannot be opened or read, only a warning is logged and the text view
            // keeps its previous content.
            Log.w("VipClauseActivity", e);
        }
    }
}
