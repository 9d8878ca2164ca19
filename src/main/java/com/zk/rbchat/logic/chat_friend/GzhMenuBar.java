/*
 * Builds the menu bar of an official-account chat from gzh.menus. A top-level menu with no
 * children acts at once; one with children opens a dropdown popup of those children under the
 * tapped menu. Both paths end in act, which either opens a web page or sends a keyword. It sends
 * the keyword by writing it into the chat input and clicking the send button, so the message goes
 * through the activity's normal send path. show expects the activity's layout to contain the menu
 * bar, input and send button views.
 */
package com.zk.rbchat.logic.chat_friend;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.adapter.ChatGzhAdapter;
import com.zk.rbchat.fresh.adapter.DialogChatGzhAdapter;
import com.zk.rbchat.fresh.bean.GzhMenuBean;
import com.zk.rbchat.fresh.bean.GzhMenuItem;
import com.zk.rbchat.fresh.bean.SearchGzhBean;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 公众号聊天界面底部的菜单栏（ChatGzhAdapter）：点有子菜单的菜单时在其旁弹出子菜单（DialogChatGzhAdapter）；
 * 点菜单项时打开其网页，或把其关键词发给公众号。
 */
class GzhMenuBar {
    static void show(Activity a, SearchGzhBean gzh) {
        RecyclerView bar = a.findViewById(R.id.chatting_gzhMenu);
        bar.setVisibility(View.VISIBLE);
        bar.setLayoutManager(new LinearLayoutManager(a, LinearLayoutManager.HORIZONTAL, false));
        ChatGzhAdapter menus = new ChatGzhAdapter((position, type, view) -> {
            GzhMenuBean m = gzh.menus.get(position);
            // Only a null children list means "act directly"; any non-null list, even an empty
            // one, opens a popup.
            if (m.children == null) {
                act(a, m);
                return;
            }
            RecyclerView list = new RecyclerView(a);
            list.setLayoutManager(new LinearLayoutManager(a));
            // The popup is as wide as the tapped menu item and as tall as its content, and it is
            // created focusable.
            PopupWindow popup = new PopupWindow(list, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            DialogChatGzhAdapter children = new DialogChatGzhAdapter((p, t) -> {
                // Dismissed before acting, so the popup is gone before a web page opens or the
                // keyword is sent.
                popup.dismiss();
                act(a, m.children.get(p));
            }, a);
            children.setData(m.children);
            list.setAdapter(children);
            popup.showAsDropDown(view);
        }, a);
        menus.setData(gzh.menus);
        bar.setAdapter(menus);
    }

    private static void act(Activity a, GzhMenuItem m) {
        // A menu item with a URL opens it and never sends its keyword.
        if (m.url != null) {
            a.startActivity(IntentFactory.createCommonWebActivity2Intent(a, m.url, m.menuName, true));
        } else {
            ((EditText) a.findViewById(R.id.chatting_inputEdit)).setText(m.keyword);
            // Clicking the send button reuses the chat's own send logic, so the keyword is stored
            // and sent like typed text.
            a.findViewById(R.id.chatting_sendBtn).performClick();
        }
    }
}
