/*
 * Builds the system settings screen by reusing WalletActivity.show. The header is the logged-in
 * user's nickname, and the rows come from the sys_setting_items string array. A row click is
 * routed by its position to font settings, the bubble dialog, the about screen or logout.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.os.Bundle;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.fresh.dialog.BubbleDialog;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.more.AboutActivity;

import java.util.Arrays;

/**
 * 系统设置：聊天字体大小、聊天气泡、关于、退出登录。
 */
public class SysSettingActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.sys_setting_title);
        WalletActivity.show(this, lu().getNickname(), Arrays.asList(getResources().getStringArray(R.array.sys_setting_items)), (p, v, position, id) -> {
            // Positions follow the order of sys_setting_items. Every position from 3 up falls into
            // the final logout branch, so a new array entry without its own branch here would log
            // the user out.
            if (position == 0)
                startActivity(new Intent(this, TypeFaceSettingActivity.class));
            else if (position == 1)
                BubbleDialog.show(this);
            else if (position == 2)
                startActivity(new Intent(this, AboutActivity.class));
            else
                LoginActivity.doLogout(this, true, null);
        });
    }
}
