package com.zk.rbchat.network.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.http.HttpClient;
import com.lzy.okgo.request.base.Request;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.GiftProcessResult;
import com.zk.bean.LoginInfo;
import com.zk.rbchat.httputils.HttpCallback;

/**
 * 同步接口调用（在后台线程中调用）。
 */
public class HttpRestHelper {
    /** 执行请求，把服务端的返回{"code","msg","data"}转为DataFromServer */
    private static DataFromServer call(Request<?, ?> request) {
        DataFromServer dfs = new DataFromServer();
        try {
            JSONObject o = JSON.parseObject(request.execute());
            dfs.setSuccess(o.getIntValue("code") == HttpCallback.CODE_OK);
            dfs.setReturnValue(dfs.isSuccess() ? o.getString("data") : o.getString("msg"));
        } catch (Exception e) {
            dfs.setReturnValue("网络请求失败：" + e.getMessage());
        }
        return dfs;
    }

    /** 检查客户端是否需要更新，返回值为AutoUpdateInfoBean的JSON */
    public static DataFromServer queryClientUpdateInfoFromServer(int versionCode) {
        return call(HttpClient.getInstance().get("app/checkUpdate", "").params("versionCode", String.valueOf(versionCode)));
    }

    /** 登录认证，成功时返回值为{"user":…,"appConfig":…}的JSON */
    public static DataFromServer submitLoginToServer(LoginInfo li) {
        return call(HttpClient.getInstance().post("user/login", "").upJson(JSON.toJSONString(li)));
    }

    /** 礼品目录，返回值为Gift列表的JSON */
    public static DataFromServer queryGiftsMetaFromServer() {
        return call(HttpClient.getInstance().get("gift/getGifts", ""));
    }

    /** 用户uid背包中的礼品，返回值为{礼品key:数量}的JSON */
    public static DataFromServer queryGiftsInPackageFromServer(String uid) {
        return call(HttpClient.getInstance().get("gift/getGiftsInPackage", "").params("uid", uid));
    }

    /** srcUid送给destUid一个礼品gift（扣积分），返回值为GiftProcessResult的JSON */
    public static DataFromServer submitSendGifToFriendFromServer(String srcUid, String destUid, String gift) {
        JSONObject o = new JSONObject();
        o.put("srcUid", srcUid);
        o.put("destUid", destUid);
        o.put("gift", gift);
        return call(HttpClient.getInstance().post("gift/sendGiftToFriend", "").upJson(JSON.toJSONString(o)));
    }

    public static GiftProcessResult parseSendGifToFriendFromServer(String json) {
        return new Gson().fromJson(json, GiftProcessResult.class);
    }

    /** 用户uid的当前积分，返回值为积分数的文字 */
    public static DataFromServer queryUserScoreFromServer(String uid) {
        return call(HttpClient.getInstance().get("gift/queryUserScore", "").params("uid", uid));
    }

    /** 用户uid收到的礼品全部兑换为积分，返回值为GiftProcessResult的JSON */
    public static DataFromServer submitGiftToJifenFromServer(String uid) {
        JSONObject o = new JSONObject();
        o.put("uid", uid);
        return call(HttpClient.getInstance().post("gift/giftToJifen", "").upJson(JSON.toJSONString(o)));
    }
}
