/*
 * Manages the chat-bubble choice, stored as an index 0..14 in SPUtils under Const.SELECT_LOGO.
 * show lets the user pick one from a list dialog, and selected reads it back for outgoing
 * messages, masking it to 0 for users who are not VIP.
 */
package com.zk.rbchat.fresh.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.adapter.LogoAdapter;
import com.zk.rbchat.fresh.bean.BubbleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选聊天气泡（Const.SELECT_LOGO）：0为默认，1..14为会员专属；发出的文字消息带上所选气泡。
 */
public class BubbleDialog {
    public static final int COUNT = 15;

    /** 本人发消息时用的气泡：会员用所选的，非会员为0 */
    public static int selected() {
        // For a stored 5, a VIP gets 5 and a non-VIP gets 0. The stored value itself is left
        // alone, so 5 comes back once getUserVip() is above 0 again.
        return vip() ? SPUtils.getInstance().getInt(Const.SELECT_LOGO, 0) : 0;
    }

    private static boolean vip() {
        RosterElementEntityNew u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        // A missing local user counts as non-VIP.
        return u != null && u.getUserVip() > 0;
    }

    public static void show(Activity a) {
        List<BubbleBean> list = new ArrayList<>();
        int chosen = SPUtils.getInstance().getInt(Const.SELECT_LOGO, 0);
        // Item 0 uses the default bubble drawable. Items 1..14 are looked up by the mipmap name
        // qipao_right_N, and getIdentifier yields 0 when such a resource is absent.
        for (int i = 0; i < COUNT; i++)
            list.add(new BubbleBean(i == 0 ? R.drawable.chatfrom_bg : a.getResources().getIdentifier("qipao_right_" + i, "mipmap", a.getPackageName()),
                    i == 0 ? a.getString(R.string.bubble_default) : a.getString(R.string.bubble_name, i), i == chosen));
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        LogoAdapter adapter = new LogoAdapter((position, type) -> {
            // Non-VIP users may only pick item 0; any other tap shows a toast and leaves both the
            // stored value and the check marks unchanged.
            if (position > 0 && !vip()) {
                ToastUtils.showShort(R.string.bubble_vip_only);
                return;
            }
            SPUtils.getInstance().put(Const.SELECT_LOGO, position);
            for (int i = 0; i < list.size(); i++)
                list.get(i).setCheck(i == position);
            rv.getAdapter().notifyDataSetChanged();
        }, a);
        adapter.setData(list);
        rv.setAdapter(adapter);
        new AlertDialog.Builder(a).setTitle(R.string.bubble_title).setView(rv).setPositiveButton(R.string.general_ok, null).show();
    }
}
