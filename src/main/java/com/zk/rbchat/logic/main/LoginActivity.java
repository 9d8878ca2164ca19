/*
 * Login screen: it fills in the last saved account, checks that account and password are not
 * empty, then runs the shared Login.CheckUpdateAsyc task with the button disabled. A second button
 * hands off to WXEntryActivity.wxLogin. doLogout is the static counterpart used to sign out from
 * elsewhere.
 */
package com.zk.rbchat.logic.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.cytetia.imtools.WXEntryActivity;
import com.renvovan.rbchat.R;
import com.selsatec.android.AppManager;
import com.selsatec.android.widget.BaseActivity;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.logic.main.loginimpl.Login;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.util.Observer;

/**
 * 登录界面：账号、密码和登录按钮。
 */
public class LoginActivity extends BaseActivity {
    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        accountEdit = findViewById(R.id.login_form_accountEdit);
        passwordEdit = findViewById(R.id.login_form_passwordEdit);
        loginBtn = findViewById(R.id.login_form_loginBtn);
        // The saved name is written by Login after a successful IM login.
        String lastName = PreferencesToolkits.getLoginName(this);
        if (lastName != null)
            accountEdit.setText(lastName);
        loginBtn.setOnClickListener(v -> doLogin());
        findViewById(R.id.login_form_wechatBtn).setOnClickListener(v -> WXEntryActivity.wxLogin(this));
    }

    private void doLogin() {
        // The account is trimmed but the password is not, so spaces in the password are kept.
        String account = accountEdit.getText().toString().trim();
        String psw = passwordEdit.getText().toString();
        if (account.isEmpty()) {
            accountEdit.setError($$(R.string.login_form_account_empty));
            return;
        }
        if (psw.isEmpty()) {
            passwordEdit.setError($$(R.string.login_form_password_empty));
            return;
        }
        // Disabled to block repeat taps. Only the failure observer enables it again; on success
        // afterLoginIMServerSucess takes over.
        loginBtn.setEnabled(false);
        new Login.CheckUpdateAsyc(this, LoginHelper.constructLoginInfo(this, account, psw, null)
                , (o, reason) -> loginBtn.setEnabled(true)
                , (o, arg) -> LoginHelper.afterLoginIMServerSucess(this)).execute();
    }

    /**
     * 退出登录：注销IM、取消自动登录并关闭所有界面；gotoLogin为true时回到登录界面。
     * 完成后通知obsForSucess（可为null）。
     */
    public static void doLogout(Activity activity, boolean gotoLogin, Observer obsForSucess) {
        // The work runs in the logout callback, so auto-login is cleared and screens are closed
        // only after the IM logout reports back.
        IMClientManager.doLogoutIMServer(activity, (o, arg) -> {
            PreferencesToolkits.setAutoLogin(activity, false);
            AppManager.getAppManager().finishAllActivity();
            if (gotoLogin)
                activity.startActivity(new Intent(activity, LoginActivity.class));
            if (obsForSucess != null)
                obsForSucess.update(null, null);
        });
    }
}
