/*
 * The JSON form of a chat message body, using short field names, with whisper and bubble as extra
 * int options. Gson maps the JSON keys directly to these field names.
 */
package com.zk.bean;

import com.google.gson.Gson;

/**
 * 聊天消息体：f为发送者uid，t为接收者uid（或群id），m为消息内容，ty为消息类型，whisper为阅后即焚的秒数。
 */
public class MsgBodyRootNew {
    /**
     * Gson reads and writes keys by field name, so renaming any field here changes the JSON key.
     */
    private String f;
    private String t;
    private String m;
    private int ty;
    /** 阅后即焚：对方查看后多少秒焚毁，0为普通消息 */
    private int whisper;
    /** 发送者选的聊天气泡，0为默认 */
    private int bubble;

    public static MsgBodyRootNew parseFromSender(String json) {
        // Unlike the parser in MsgBody4FriendNew, this one lets Gson's parse exception propagate
        // on malformed JSON. Keys missing from the JSON leave whisper and bubble at 0.
        return new Gson().fromJson(json, MsgBodyRootNew.class);
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public int getTy() {
        return ty;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }

    public int getWhisper() {
        return whisper;
    }

    public void setWhisper(int whisper) {
        this.whisper = whisper;
    }

    public int getBubble() {
        return bubble;
    }

    public void setBubble(int bubble) {
        this.bubble = bubble;
    }
}
