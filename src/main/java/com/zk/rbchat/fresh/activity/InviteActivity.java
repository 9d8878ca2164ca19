/*
 * Shows an invite text built around lu().getAccountNumber(), with one share item that opens the
 * system chooser to send that text as plain text.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.os.Bundle;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

import java.util.List;

/**
 * 邀请有奖：本人的邀请码（账号），可分享给好友。
 */
public class InviteActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.invite_title);
        String text = getString(R.string.invite_text, lu().getAccountNumber());
        // The shared text is exactly the displayed text.
        WalletActivity.show(this, text, List.of(getString(R.string.invite_share)), (p, v, position, id) ->
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), getString(R.string.invite_share))));
    }
}
