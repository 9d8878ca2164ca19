package com.zk.rbchat.fresh.agora;

import android.os.Bundle;
import android.widget.TextView;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

/**
 * 一对一音视频通话（extra callType 0 视频、其它语音，toUid、toName；通话待实现，现显示标题和对方昵称）。
 */
public class P2PCallActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.chat_title_call_video);
        if (getIntent().getIntExtra("callType", 0) != 0)
            setTitle(R.string.chat_title_call_voice);
        ((TextView) findViewById(R.id.chat_title_only_text)).setText(getIntent().getStringExtra("toName"));
    }
}
