/*
 * Builds OkGo GET and POST requests that carry a token header from the local user. get and post
 * prefix the server root to a relative path, getIM takes a full URL, and each request reads the
 * token at the moment it is built.
 */
package com.example.http;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;

/**
 * 接口请求入口：path为相对Const.HTTP_SERVER_ROOT_URL的接口路径，已登录时带上用户的token。
 */
public class HttpClient {
    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    public GetRequest get(String path, Object tag) {
        return getIM(Const.HTTP_SERVER_ROOT_URL + path, tag);
    }

    public PostRequest post(String path, Object tag) {
        return new PostRequest<>(Const.HTTP_SERVER_ROOT_URL + path).tag(tag).headers("token", token());
    }

    /** 以完整地址url发起GET请求 */
    public GetRequest getIM(String url, Object tag) {
        return new GetRequest<>(url).tag(tag).headers("token", token());
    }

    /**
     * A null anywhere along app, IM client manager, local user or token yields an empty string, so
     * requests still build when no user is logged in.
     */
    private static String token() {
        MyApplication app = MyApplication.getInstance2();
        RosterElementEntityNew u = app == null || app.getIMClientManager() == null ? null : app.getIMClientManager().getLocalUserInfo();
        return u == null || u.getToken() == null ? "" : u.getToken();
    }
}
