package com.zk.rbchat.network.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.http.HttpClient;
import com.lzy.okgo.request.base.Request;
import com.selsatec.framework.dto.DataFromServer;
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
}
