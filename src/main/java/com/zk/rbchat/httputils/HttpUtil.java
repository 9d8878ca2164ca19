package com.zk.rbchat.httputils;

import com.example.http.HttpClient;

/**
 * 各业务接口的调用：接口路径取自方法名（控制器/动作）。
 */
public class HttpUtil {
    /** 查询用户收藏的自定义表情列表 */
    public static void emoticonCollectionQuery(String userId, Object tag, HttpCallback callback) {
        HttpClient.getInstance().get("emoticon/collectionQuery", tag).params("userId", userId).execute(callback);
    }
}
