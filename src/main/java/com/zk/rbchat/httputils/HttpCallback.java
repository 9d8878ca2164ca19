/*
 * Adapts OkGo's Callback to the server's envelope. convertResponse parses the body into a
 * JSONObject, and onSuccess splits it on code into the subclass's onSuccess or onError. Transport
 * failures also end in onError. An optional wait dialog stays up from construction until onFinish.
 */
package com.zk.rbchat.httputils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

/**
 * 接口回调：服务端返回{"code":200,"msg":…,"data":…}，code为200时回调onSuccess（data为其JSON文本，字符串为其本身），
 * 否则回调onError。showLoading为true时请求期间显示等待框。
 */
public abstract class HttpCallback implements Callback<JSONObject> {
    public static final int CODE_OK = 200;
    private final boolean showLoading;

    public HttpCallback() {
        this(null, false);
    }

    public HttpCallback(Context context, boolean showLoading) {
        this.showLoading = showLoading;
        // The dialog appears when the callback is constructed, not when the request starts, so the
        // two should happen together.
        if (showLoading)
            WaitDialog.show("加载中…");
    }

    @Override
    public JSONObject convertResponse(String body) {
        return JSON.parseObject(body);
    }

    @Override
    public void onSuccess(Response<JSONObject> response) {
        JSONObject o = response.body();
        // getIntValue yields 0 for a missing code, so an envelope without one goes to onError.
        int code = o.getIntValue("code");
        if (code == CODE_OK)
            onSuccess(code, o.getString("msg"), data(o));
        else
            onError(code, o.getString("msg"));
    }

    @Override
    public void onError(Response<JSONObject> response) {
        // response.code() supplies the HTTP status as the code, paired with a fixed failure
        // message.
        onError(response.code(), "网络请求失败");
    }

    /** 回调onSuccess的data：答复的data */
    protected String data(JSONObject answer) {
        return answer.getString("data");
    }

    public abstract void onSuccess(int code, String msg, String data);

    public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onFinish() {
        if (showLoading)
            WaitDialog.dismiss();
    }
}
