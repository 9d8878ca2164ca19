package com.zk.rbchat.logic.chat_root;

import android.os.Bundle;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

/**
 * 选择消息转发的对象（extra msgText、msgType、transmitType；待实现，现只有标题栏）。
 */
public class MessageForwardMember2Activity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.chat_title_forward);
    }
}
