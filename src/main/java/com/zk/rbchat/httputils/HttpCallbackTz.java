/*
 * Narrows the success payload of paged replies to the list array inside data, passed on as JSON
 * text.
 */
package com.zk.rbchat.httputils;

import com.alibaba.fastjson.JSONObject;

/**
 * 资讯服务（Const.ARTICLE_SERVER_IP）的接口回调：其data为分页{list:[…]}，onSuccess的data为list的JSON文本。
 */
public abstract class HttpCallbackTz extends HttpCallback {
    @Override
    protected String data(JSONObject answer) {
        return answer.getJSONObject("data").getString("list");
    }
}
