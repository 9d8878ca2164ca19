/*
 * Sends WeChat authorization requests and handles the responses WeChat returns for authorization,
 * sharing and mini-program launches. wxLogin and wxBand tag a SendAuth request with the state
 * "login" or "band", and onResp reads that state back from SendAuth.Resp to choose the next step.
 * Result intents reach the activity through onCreate or onNewIntent, and both pass them to the api
 * field, which then calls onReq or onResp on this object. Every path except a successful SendAuth
 * response finishes the activity at once; a successful login instead sends the code to the server
 * and starts a login with the account data it returns.
 */
package com.cytetia.imtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.http.HttpClient;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renvovan.rbchat.R;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.logic.main.loginimpl.Login;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;

import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

/**
 * 微信授权登录 分享等回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having already
     * run on this instance.
     */
    private IWXAPI api;

    /**
     * Sends a user-info authorization request tagged "login". The result is not returned here but
     * arrives later through onResp, where ERR_OK with this state leads to getOpenId.
     */
    public static void wxLogin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * Sends the same request as wxLogin but tagged "band", so a successful response goes to
     * bandAccount. Here the api is created with signature checking off rather than on.
     */
    public static void wxBand(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "band";
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vx_result);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        // The launching intent carries WeChat's result, which handleIntent parses and dispatches
        // to onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns the latest result. A reused instance gets
        // WeChat results here instead of in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("zx", "onRep: " + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("aaa", "resp===" + resp);
        Log.e("zx", "onResp: " + resp);


        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { //小程序回调
            String extmsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
        }
        // The result code is checked first and the response type second. So a denied or cancelled
        // authorization finishes silently, while a denied or cancelled share also shows a toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //分享失败
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastUtils.showShort("分享失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastUtils.showShort("分享取消");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only SendAuth responses are routed by state. A successful share toasts and
                // finishes, and any other successful type just finishes.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp sendAuth = ((SendAuth.Resp) resp);
                    // Objects.equals accepts a null state, which then falls through to
                    // updateCodeToService like any unknown state.
                    if (Objects.equals(sendAuth.state, "login")) {
                        // This branch does not finish the activity; only getOpenId's error
                        // callback does.
                        getOpenId(sendAuth.code);
                    } else if (Objects.equals(sendAuth.state, "band")) {
                        bandAccount(sendAuth.code);
                    } else {
                        updateCodeToService(sendAuth.code);
                    }
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    //分享成功
                    ToastUtils.showShort("分享成功");
                    finish();
                } else {
                    finish();
                }
                break;
            default:
                finish();
        }
    }

    private void updateCodeToService(String code) {

    }


    private void getOpenId(String code) {
        // Sends a GET to user/wechatcode with the auth code as the "code" parameter. The reply's
        // data is parsed into a WxBean, whose mail and password are used to build the login info.
        HttpClient.getInstance().get("user/wechatcode", "wx")
                .params("code", code)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String message, String data) {
                        WxBean bean = JSONObject.parseObject(data, WxBean.class);
                        // Ignores its arguments and only calls
                        // LoginHelper.afterLoginIMServerSucess with this activity.
                        // Login.CheckUpdateAsyc receives it as its last argument.
                        Observer o = new Observer() {

                            @Override
                            public void update(Observable o, Object arg) {
                                LoginHelper.afterLoginIMServerSucess(WXEntryActivity.this);
                            }
                        };
                        //构造一个登陆信息对象并登录
                        new Login.CheckUpdateAsyc(
                                WXEntryActivity.this,
                                LoginHelper.constructLoginInfo(WXEntryActivity.this, bean.getUserMail(), bean.getUserPsw(), null),
                                null, o).execute();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Any request failure first gets the base callback handling, then a
                        // login-failed toast, and then the activity closes.
                        super.onError(code, msg);
                        ToastUtils.showShort("微信登录失败");
                        WXEntryActivity.this.finish();
                    }
                });
    }

    private void transfer(String openId) {

    }

    private void bandOpenId(String openId) {

    }

    private void bandAccount(String code) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
