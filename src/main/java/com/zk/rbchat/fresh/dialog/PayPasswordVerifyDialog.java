/*
 * Collects a six-digit payment password in a dialog. Callers set the action text, amount, wallet
 * note and listener before the dialog is shown, and onCreate copies them into the layout. A text
 * watcher fires the listener and closes the dialog as soon as six characters are typed.
 */
package com.zk.rbchat.fresh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovan.rbchat.R;

/**
 * 支付密码输入框：显示操作名称和金额（没有时不显示），输满6位数字时回调OnInputFinishListener并关闭。
 */
public class PayPasswordVerifyDialog extends Dialog {
    public static final int PASSWORD_LENGTH = 6;

    /** 支付密码输入完成 */
    public interface OnInputFinishListener {
        void inputFinish(String password);
    }

    /**
     * Fields default to empty strings so onCreate can build the labels even when a setter was
     * never called.
     */
    private String action = "";
    private String money = "";
    private OnInputFinishListener onInputFinishListener;
    private boolean showNetwork;

    public PayPasswordVerifyDialog(Context context) {
        super(context);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /** 是否注明从零钱支付 */
    public void setIsShowNetwork(boolean showNetwork) {
        this.showNetwork = showNetwork;
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.onInputFinishListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setters only take effect if called before the first show, because onCreate reads them
        // once here.
        setContentView(R.layout.dialog_pay_password);
        ((TextView) findViewById(R.id.tvAction)).setText(showNetwork ? action + "（零钱支付）" : action);
        ((TextView) findViewById(R.id.tvMoney)).setText(money.isEmpty() ? "" : "￥" + money);
        EditText etPassword = findViewById(R.id.etPassword);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires when the length reaches 6. The listener gets the text before dismiss, and
                // the dialog still dismisses when no listener is set.
                if (s.length() == PASSWORD_LENGTH) {
                    if (onInputFinishListener != null)
                        onInputFinishListener.inputFinish(s.toString());
                    dismiss();
                }
            }
        });
        etPassword.requestFocus();
        // Keeps the keyboard open when the dialog appears, so the focused password field is ready
        // for typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
