/*
 * Starts WeChat payments and mini-program launches from an activity. pay stores the purchase kind
 * in the static type field, which WXPayEntryActivity reads when the success result arrives. The
 * field keeps only the value from the latest call.
 */
package com.cytetia.imtools;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayUtil {
    public static int type = 0;
    /**
     * 支付
     *
     * @param act    上下文
     * @param entity 微信支付实体类
     * @param type   0 会员中心-付款 1 购买课程 2 充值
     */
    public static void pay(Activity act, WechatPayEntity entity, int type) {
        WeChatPayUtil.type = type;
        // No app id is given at creation; the entity's app id is registered on the following lines
        // before the request is sent.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(act, null);
        PayReq request = new PayReq();
        msgApi.registerApp(entity.getAppid());
        request.appId = entity.getAppid();
        request.partnerId = entity.getPartnerid();
        request.prepayId = entity.getPrepayid();
        // Fixed package value for WeChat app payment; every other field is copied unchanged from
        // the entity.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = entity.getNoncestr();
        request.timeStamp = entity.getTimestamp();
        request.sign = entity.getSign();
        request.checkArgs();
        msgApi.sendReq(request);
    }
    public static void launchMini(Activity act, String orderId){
        IWXAPI api = WXAPIFactory.createWXAPI(act, "WX_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
        // For example, orderId 42 gives the path pages/wxPay/wxPay?orderId=42.
        req.path = "pages/wxPay/wxPay?orderId="+orderId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
