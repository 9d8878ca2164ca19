package com.zk.rbchat.logic.chat_root;

import android.os.Bundle;
import android.widget.TextView;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

/**
 * 文件消息中的文件（extra fileName、dir、md5、length、isRemote；打开/下载待实现，现显示文件名）。
 */
public class BigFileViewerActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.chat_title_file);
        ((TextView) findViewById(R.id.chat_title_only_text)).setText(getIntent().getStringExtra("fileName"));
    }
}
