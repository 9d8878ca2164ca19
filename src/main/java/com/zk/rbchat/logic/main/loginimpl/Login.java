/*
 * Runs the login sequence as an AsyncTask. The background step checks for a client update and
 * submits the credentials over HTTP. The UI step loads the returned user, appConfig and gzhList
 * into the IM client manager, starts the IM SDK and sends the IM login. The IM result arrives
 * later through the login-ok observer on the base event listener: on code 0 it saves credentials
 * and turns on auto-login, otherwise it releases the SDK and reports failure.
 */
package com.zk.rbchat.logic.main.loginimpl;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renvovan.rbchat.BuildConfig;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.zk.bean.AppConfig;
import com.zk.bean.AutoUpdateInfoBean;
import com.zk.bean.LoginInfo;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.bean.SearchGzhBean;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.PreferencesToolkits;

import net.x52im.mobileimsdk.android.core.LocalDataSender;

import java.util.Observer;

/**
 * 登录流程。
 */
public class Login {
    /**
     * 先检查客户端更新（结果以粘性事件AutoUpdateInfoBean发出，由主界面提示），再向HTTP服务认证，
     * 最后登录IM服务器。成功时保存账号用于自动登录并通知obsForSucess；失败时显示原因并通知obsForFail（可为null）。
     */
    public static class CheckUpdateAsyc extends AsyncTask<Object, Integer, DataFromServer> {
        private final Activity activity;
        private final LoginInfo loginInfo;
        private final Observer obsForFail;
        private final Observer obsForSucess;

        public CheckUpdateAsyc(Activity activity, LoginInfo loginInfo, Observer obsForFail, Observer obsForSucess) {
            this.activity = activity;
            this.loginInfo = loginInfo;
            this.obsForFail = obsForFail;
            this.obsForSucess = obsForSucess;
        }

        @Override
        protected DataFromServer doInBackground(Object... params) {
            // Uses the build's version code. A sticky post lets a screen created later still
            // receive the update info. A failed check is ignored and login goes on.
            DataFromServer update = HttpRestHelper.queryClientUpdateInfoFromServer(BuildConfig.VERSION_CODE);
            if (update.isSuccess())
                EventBusUtil.postSticky(JSON.parseObject((String) update.getReturnValue(), AutoUpdateInfoBean.class));
            // The HTTP login result is handed to onPostExecute on the main thread.
            return HttpRestHelper.submitLoginToServer(loginInfo);
        }

        @Override
        protected void onPostExecute(DataFromServer dfs) {
            if (!dfs.isSuccess()) {
                // On HTTP failure the return value is the reason string shown in the failure
                // dialog.
                fail((String) dfs.getReturnValue());
                return;
            }
            JSONObject data = JSON.parseObject((String) dfs.getReturnValue());
            RosterElementEntityNew user = data.getObject("user", RosterElementEntityNew.class);
            IMClientManager imc = MyApplication.getInstance(activity).getIMClientManager();
            // The SDK is started before the user, config and sendLogin that depend on it; imFail
            // releases it again.
            imc.initMobileIMSDK();
            imc.setLocalUserInfo(user);
            imc.setAppConfig(data.getObject("appConfig", AppConfig.class));
            imc.setGzhBeanList(JSON.parseArray(data.getString("gzhList"), SearchGzhBean.class));
            // The observer is set before sendLogin so the result callback cannot arrive first.
            // code is cast to Integer, and 0 means success.
            imc.getBaseEventListener().setLoginOkForLaunchObserver((o, code) -> {
                if ((Integer) code == 0) {
                    PreferencesToolkits.saveLoginInfo(activity, loginInfo.getLoginName(), loginInfo.getLoginPsw());
                    PreferencesToolkits.setAutoLogin(activity, true);
                    obsForSucess.update(null, null);
                } else
                    imFail();
            });
            // A non-zero return means sending failed at once. The observer is cleared before
            // failing, so a late callback cannot also report success.
            if (LocalDataSender.getInstance().sendLogin(user.getUser_uid(), user.getToken(), loginInfo.getExtra()) != 0) {
                imc.getBaseEventListener().setLoginOkForLaunchObserver(null);
                imFail();
            }
        }

        private void imFail() {
            MyApplication.getInstance(activity).getIMClientManager().releaseMobileIMSDK();
            fail(activity.getString(R.string.login_form_im_login_failed));
        }

        /**
         * The dialog is shown on the calling activity, and obsForFail receives the reason as its
         * argument: LoginActivity re-enables its button and SplashActivity opens the login screen.
         */
        private void fail(String reason) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.login_form_login_failed))
                    .setMessage(reason)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            if (obsForFail != null)
                obsForFail.update(null, reason);
        }
    }
}
