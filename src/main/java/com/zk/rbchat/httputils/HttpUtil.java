package com.zk.rbchat.httputils;

import com.alibaba.fastjson.JSONObject;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.zk.bean.NewDataBean;

/**
 * 各业务接口的调用：接口路径取自方法名（控制器/动作）。
 */
public class HttpUtil {

    /** 红包redId对用户uid的状态：status、是否已领取receive、发红包的人srcUid */
    public static void redEnvelopeQueryRedStatus(String redId, String uid, String tag, HttpCallback callback) {
        ((GetRequest) HttpClient.getInstance().get("redEnvelope/queryRedStatus", tag)
                .params("id", redId).params("uid", uid)).execute(callback);
    }

    /** 用户uid领取红包id（口令红包时password为口令） */
    public static void redEnvelopeGet(String id, String uid, String password, String tag, HttpCallback callback) {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("uid", uid);
        o.put("password", password);
        HttpClient.getInstance().post("redEnvelope/get", tag).upJson(new Gson().toJson(new NewDataBean(o.toJSONString()))).execute(callback);
    }

    /** 用户uid领取cardType类的卡券cardId */
    public static void cardReceive(int cardType, String uid, String cardId, String tag, HttpCallback callback) {
        JSONObject o = new JSONObject();
        o.put("cardType", cardType);
        o.put("uid", uid);
        o.put("id", cardId);
        HttpClient.getInstance().post("card/receive", tag).upJson(new Gson().toJson(new NewDataBean(o.toJSONString()))).execute(callback);
    }

    /** 系统通知id的详情（SystemMessage：content为HTML正文，createTime） */
    public static void systemNoticeQueryInfo(String id, String tag, HttpCallback callback) {
        ((GetRequest) HttpClient.getInstance().get("systemNotice/queryInfo", tag).params("id", id)).execute(callback);
    }

    /** 用户uid收藏一条消息（发送人senderId/senderName、指纹码、类型和内容） */
    public static void addCollect(String uid, String senderId, String senderName, String fingerPrint, String msgType, String content, String remark, HttpCallback callback) {
        JSONObject o = new JSONObject();
        o.put("uid", uid);
        o.put("senderId", senderId);
        o.put("senderName", senderName);
        o.put("fingerPrint", fingerPrint);
        o.put("msgType", msgType);
        o.put("content", content);
        o.put("remark", remark);
        HttpClient.getInstance().post("collect/addCollect", "collect").upJson(new Gson().toJson(new NewDataBean(o.toJSONString()))).execute(callback);
    }
}
