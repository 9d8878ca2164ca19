/*
 * Sends money to one friend. The recipient uid comes from the "friendUID" extra, and their
 * nickname and avatar come from the local friends list. An optional memo is entered through an
 * InputDialog. The send button opens PayPasswordVerifyDialog, and once the password is entered
 * HttpUtil.transferAdd is called with the sender, recipient, memo, amount and password. The screen
 * closes on success. If isHasPayPwd() on u is false, ChangePayPasswordActivity is started first.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.databinding.ActivityTransferMoneyBinding;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.dialog.PayPasswordVerifyDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;

public class TransferMoneyActivity extends BaseViewBindingActivity<ActivityTransferMoneyBinding> {

    private String toUserId;
    private String words;

    @Override
    public void initToolbar() throws Exception {
        // Points the base activity's custom title bar at the bound title view.
        this.customeTitleBarResId = viewBinding.title.getId();
    }

    @Override
    public void init() {
        setTitle("转账");
        toUserId = getIntent().getStringExtra("friendUID");
        // finish() only schedules the close. init keeps running, so the friend lookup and listener
        // setup below still happen.
        if (!u.isHasPayPwd()) {
            ToastUtils.showShort("请先设置安全密码");
            startActivity(new Intent(this, ChangePayPasswordActivity.class));
            finish();
        }
        // The nickname and avatar both come from the record getFriendInfoByUid2 returns for
        // toUserId.
        RosterElementEntity friend = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(toUserId);
        viewBinding.tmTv.setText(friend.getNickname());
        GlideUtil.displayRound(
                this,
                AvatarHelper.getUserAvatarDownloadURL2022(friend.getUser_uid()),
                viewBinding.tmIv,
                6,
                true);
        viewBinding.transferEditDescTv.setOnClickListener(v -> {
            InputDialog.show("提示", "添加转账说明", "确定", "取消")
                    .setOkButtonClickListener(new OnInputDialogButtonClickListener<InputDialog>() {
                        @Override
                        public boolean onClick(InputDialog dialog, View v, String inputStr) {
                            // words keeps the raw input. An empty input hides the memo line and
                            // restores the "add" prompt, and a non-empty one shows the memo and
                            // relabels the button as modify.
                            words = inputStr;
                            if (TextUtils.isEmpty(inputStr)) {
                                viewBinding.transferDescTv.setText("");
                                viewBinding.transferDescTv.setVisibility(View.GONE);
                                viewBinding.transferEditDescTv.setText("添加转账说明");
                            } else {
                                viewBinding.transferDescTv.setText(inputStr);
                                viewBinding.transferDescTv.setVisibility(View.VISIBLE);
                                viewBinding.transferEditDescTv.setText("修改");
                            }
                            return false;
                        }
                    });

        });
        viewBinding.transferBtn.setOnClickListener((v) -> {
            // Only emptiness is checked. The amount text goes unchanged both to the dialog and,
            // later, to transferAdd.
            if (StringUtils.isEmpty(viewBinding.etTransfer.getText().toString())) {
                ToastUtils.showShort("金额不能为空");
                return;
            }
            PayPasswordVerifyDialog dialog = new PayPasswordVerifyDialog(this);
            dialog.setAction("转账");
            dialog.setIsShowNetwork(true);
            dialog.setMoney(viewBinding.etTransfer.getText().toString());
            dialog.setOnInputFinishListener((payPassword -> {
                // The keyboard is hidden using the window token of the dialog's focused view
                // before the request is sent.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String memo;
                // The memo is read back from transferDescTv rather than from words, and an empty
                // label becomes "".
                if (StringUtils.isEmpty(viewBinding.transferDescTv.getText().toString())) {
                    memo = "";
                } else {
                    memo = viewBinding.transferDescTv.getText().toString();
                }
                // Arguments, in order: sender uid from u, recipient uid, memo, amount text, the
                // entered password and Tag.
                HttpUtil.transferAdd(u.getUser_uid(),
                    toUserId,
                    memo,
                    viewBinding.etTransfer.getText().toString(),
                    payPassword,
                    Tag,
                    new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            // Success only closes the screen. Nothing here reacts to other
                            // outcomes.
                            setResult(RESULT_OK, new Intent().putExtra("data", data));
                            finish();
                        }
                    });
            }));
            // An exception from dialog.show() is caught and ignored, so the screen stays as it is.
            try {
                dialog.show();
            } catch (Exception e) {
            }
        });
    }
}
