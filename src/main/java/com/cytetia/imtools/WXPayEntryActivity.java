/*
 * Turns WeChat Pay results into toasts and EventBus messages for the rest of the app. Result
 * intents arrive through onCreate or, on a reused instance, onNewIntent, and both hand them to the
 * api, which calls onResp. On success the posted message depends on WeChatPayUtil.type, which
 * WeChatPayUtil.pay sets before it sends the payment request.
 */
package com.cytetia.imtools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zk.rbchat.utils.EventBusUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // finish is only called inside this branch, so responses of any other type leave the
        // activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // Cancel and general error post the same failure message and differ only in the
                // toast text.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("取消支付");
                    EventBusUtil.post("支付失败");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.showShort("支付失败");
                    EventBusUtil.post("支付失败");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // As documented on WeChatPayUtil.pay, 0, 1 and 2 mean membership payment,
                    // course purchase and top-up. Any other value posts nothing but still
                    // finishes.
                    switch (WeChatPayUtil.type) {
                        case 0:
                            //会员中心-付款
                            EventBusUtil.post("会员中心-付款成功");
                            break;
                        case 1:
                            //购买课程
                            EventBusUtil.post("购买课程成功");
                            break;
                        case 2:
                            //充值
                            EventBusUtil.post("充值成功");
                            break;
                    }
                    finish();
                    break;
                // Other codes, such as auth denied, finish without a toast or an event.
                default:
                    finish();
                    break;
            }
        }
    }
}
