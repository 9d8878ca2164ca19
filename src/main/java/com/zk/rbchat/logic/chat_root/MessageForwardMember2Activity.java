/*
 * Lists every friend and then every group as forward targets; a tap opens the chat with that
 * target, carrying the message to forward. Chat intents and display names are built in step as two
 * parallel lists, so a row's position indexes both. The ListView is created in code and appended
 * under the hint text of the title-only layout.
 */
package com.zk.rbchat.logic.chat_root;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.utils.IntentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择消息转发的对象（extra msgText为内容、msgType为类型）：好友在前、群在后，选中后进入与其的会话并发出该消息。
 */
public class MessageForwardMember2Activity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.chat_title_forward);
        TextView hint = findViewById(R.id.chat_title_only_text);
        hint.setText(R.string.forward_pick_hint);
        IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
        List<Intent> chats = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Friends go in first, so their rows come before the groups added by the next loop.
        for (RosterElementEntityNew f : imc.getFriendsListProvider().getRosterData(this, false).getDataList()) {
            chats.add(IntentFactory.createChatIntent(this, f.getUser_uid(), f.getNickname(), null));
            names.add(f.getNickname());
        }
        for (GroupEntity g : imc.getGroupsProvider().getGroups()) {
            chats.add(IntentFactory.createGroupChatIntent(this, g.getG_id(), g.getG_name()));
            names.add(g.getG_name());
        }
        // Added to the hint's parent, which must be a LinearLayout for the cast below.
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // msgText and msgType (0 when absent) are copied from this activity's intent onto the
            // chosen chat intent. finish() drops the picker, so Back from the chat does not return
            // here.
            startActivity(chats.get(position).putExtra("msgText", getIntent().getStringExtra("msgText"))
                    .putExtra("msgType", getIntent().getIntExtra("msgType", 0)));
            finish();
        });
        ((LinearLayout) hint.getParent()).addView(list);
    }
}
