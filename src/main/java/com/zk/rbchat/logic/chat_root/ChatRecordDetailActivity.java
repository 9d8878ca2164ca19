/*
 * Shows a merged-forward chat record: the bundle's content is the title, and each contained
 * message becomes one list row. A row is the sender nickname, a full-width colon, then the preview
 * text MessageExt.parseMessageContentPreview gives for that message's type.
 */
package com.zk.rbchat.logic.chat_root;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.bean.TransmitGroupBean;
import com.zk.bean.TransmitGroupMessage;
import com.zk.rbchat.logic.chat_root.model.MessageExt;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并转发的聊天记录（extra transmitGroupBean）：标题及其中每条消息的“昵称：内容”。
 */
public class ChatRecordDetailActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_record_detail_titleBar;
        setContentView(R.layout.chat_record_detail_activity);
        TransmitGroupBean bean = (TransmitGroupBean) getIntent().getSerializableExtra("transmitGroupBean");
        setTitle(bean.getContent());
        List<String> lines = new ArrayList<>();
        // Rows keep the order of getMessages(); non-text types appear as whatever preview text the
        // helper returns for their type.
        for (TransmitGroupMessage m : bean.getMessages())
            lines.add(m.getSendNickName() + "：" + MessageExt.parseMessageContentPreview(this, m.getText(), m.getType(), 0));
        ((ListView) findViewById(R.id.chat_record_detail_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }
}
