/*
 * Wallet screen that reloads on every resume and whenever a recharge succeeds or a payment fails.
 * Each load fetches the wallet info and rebuilds the header (balance plus withdrawal account) and
 * one list. The list starts with the wallet_actions rows, followed by one row per bill. Row 0
 * recharges through a server order paid with WeChat Pay. Row 1 either sets up an account or
 * withdraws after pay-password entry. Row 2 changes the pay password, and later rows open bill
 * details. The static show helper also lays out other screens such as SysSettingActivity.
 */
package com.zk.rbchat.fresh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.cytetia.imtools.WeChatPayUtil;
import com.cytetia.imtools.WechatPayEntity;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.alert.AlertDialog;
import com.zk.rbchat.fresh.dialog.PayPasswordVerifyDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * 我的钱包：零钱余额和提现账号；充值（微信支付）、提现（到添加的提现账号，凭支付密码）、设置或修改支付密码，
 * 其下为账单（新的在前，点开看详情）。回到本界面或支付有了结果时重新载入。
 */
public class WalletActivity extends ActivityRoot {
    /**
     * Holds bill ids in list order, and is cleared and refilled together with the rows on every
     * load. onItem maps row position p to billIds.get(p - 3), which assumes wallet_actions has
     * three entries; for example, row 4 opens billIds.get(1).
     */
    private final List<String> billIds = new ArrayList<>();
    /**
     * Withdrawal account from the last load. An empty value means none is set: the header then
     * shows wallet_no_account, and the withdraw row opens AddZfbActivity instead.
     */
    private String account = "";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_title_only_titleBar;
        setContentView(R.layout.chat_title_only_activity);
        setTitle(R.string.wallet_title);
        EventBusUtil.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means changes made on screens opened from this one (new account, new
        // password) show up on return.
        load();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    /** 微信支付的结果（WXPayEntryActivity发出） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(String result) {
        // Both outcomes reload so the balance shown matches the server. Any other string posted on
        // the bus is ignored.
        if ("充值成功".equals(result) || "支付失败".equals(result))
            load();
    }

    private void load() {
        // The success data is read as a JSON object with account, balance and a bills array, each
        // bill carrying id, title, amount and time.
        HttpUtil.walletInfo(lu().getUser_uid(), "wallet", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                JSONObject o = JSON.parseObject(data);
                account = o.getString("account");
                // A new modifiable list is built each time because Arrays.asList is fixed-size,
                // and the bill rows are appended after the action rows.
                List<String> lines = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.wallet_actions)));
                billIds.clear();
                // Example: with two bills the list gains rows 3 and 4, and billIds becomes [first
                // id, second id] in the same order.
                for (int i = 0; i < o.getJSONArray("bills").size(); i++) {
                    JSONObject b = o.getJSONArray("bills").getJSONObject(i);
                    billIds.add(b.getString("id"));
                    lines.add(b.getString("title") + "  " + b.getString("amount") + "\n" + b.getString("time"));
                }
                // Fills the header with the balance and either the account or the no-account text.
                // The click listener is set again on every load.
                show(WalletActivity.this, getString(R.string.wallet_balance, o.getString("balance"), account.isEmpty() ? getString(R.string.wallet_no_account) : account),
                        lines, (parent, view, position, id) -> onItem(position));
            }
        });
    }

    private void onItem(int position) {
        // The user id is read once so the recharge and withdraw callbacks below send the same uid.
        String uid = lu().getUser_uid();
        // Row 0 prompts for a decimal amount and requests a recharge order from the server. The
        // returned order JSON is parsed as WechatPayEntity and handed to WeChatPayUtil, and the
        // outcome arrives later through onPayResult. Row 1, when an account exists, prompts for an
        // amount, then for the pay password, and only then calls walletWithdraw with both.
        if (position == 0)
            ask(this, getString(R.string.wallet_recharge), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, amount ->
                    HttpUtil.walletRecharge(uid, amount, "wallet", new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            WeChatPayUtil.pay(WalletActivity.this, new Gson().fromJson(data, WechatPayEntity.class), 2);
                        }
                    }));
        else if (position == 1 && account.isEmpty())
            startActivity(new Intent(this, AddZfbActivity.class));
        else if (position == 1)
            ask(this, getString(R.string.wallet_withdraw), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, amount ->
                    pay(this, getString(R.string.wallet_withdraw), amount, password -> HttpUtil.walletWithdraw(uid, amount, password, "wallet", new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            ToastUtils.showShort(R.string.wallet_withdraw_done);
                            // A successful withdrawal reloads so the balance and the bill list
                            // include it.
                            load();
                        }
                    })));
        else if (position == 2)
            startActivity(new Intent(this, ChangePayPasswordActivity.class));
        else
            startActivity(new Intent(this, BillDetailedActivity.class).putExtra("id", billIds.get(position - 3)));
    }

    /** 在标题栏下的说明和列表（chat_title_only_activity）中显示header和lines，点列表项时click（可为null） */
    static void show(Activity a, CharSequence header, List<String> lines, AdapterView.OnItemClickListener click) {
        ((TextView) a.findViewById(R.id.chat_title_only_text)).setText(header);
        ListView list = a.findViewById(R.id.chat_title_only_list);
        // The adapter shows the given list in its order, so row positions seen by the click
        // listener match the indexes of lines.
        list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, lines));
        // Passing null leaves the rows with no click handling at all.
        list.setOnItemClickListener(click);
    }

    /** 请用户输入（标题title，输入类型inputType），确定后把输入交给ok */
    public static void ask(Context c, String title, int inputType, Consumer<String> ok) {
        // The dialog body is a plain EditText whose text is trimmed before being passed to ok, so
        // an all-space entry arrives as an empty string. Cancel calls nothing.
        EditText edit = new EditText(c);
        edit.setInputType(inputType);
        new AlertDialog.Builder(c).setTitle(title).setView(edit)
                .setPositiveButton(c.getString(R.string.general_ok), (d, w) -> ok.accept(edit.getText().toString().trim()))
                .setNegativeButton(c.getString(R.string.general_cancel), null).show();
    }

    /** 请用户输入支付密码（操作action，金额money可为""），输满后交给pay */
    static void pay(Context c, String action, String money, PayPasswordVerifyDialog.OnInputFinishListener pay) {
        // The dialog calls pay once the password is fully typed. No checking of the password
        // happens in this method.
        PayPasswordVerifyDialog d = new PayPasswordVerifyDialog(c);
        d.setAction(action);
        d.setMoney(money);
        d.setOnInputFinishListener(pay);
        d.show();
    }
}
