/*
 * Group variant of the pretty-number purchase: supplies the group id from the intent and skips the
 * local-user update after buying.
 */
package com.zk.rbchat.fresh.activity;

/**
 * 群靓号详情（extra bean，groupInfoForInit为群id）：群主凭支付密码用零钱给群买下。
 */
public class GroupIDDetailsActivity extends IDDetailsActivity {
    @Override
    protected String gid() {
        return getIntent().getStringExtra("groupInfoForInit");
    }

    @Override
    protected void bought() {
    }
}
