/*
 * Describes one audio or video call record. The record can be built in code or parsed from JSON,
 * and describe turns its state into the text shown in the chat.
 */
package com.zk.rbchat.fresh.bean;

import com.google.gson.Gson;

/**
 * 音视频通话记录：callType 0 视频、其它为语音；callState 1 取消，2 拒绝，3 忙，4 已通话（callTime为通话时长）。
 */
public class SendAVMessage {
    /**
     * The from fields are the caller who sent the record and the to fields are the other party.
     * describe uses this direction when mine is true.
     */
    private String fromUserId;
    private String fromUserName;
    private String toUserId;
    private String toUserName;
    private int callType;
    private int callState;
    private String callTime;

    public SendAVMessage(String fromUserId, String fromUserName, String toUserId, String toUserName, int callType, int callState, String callTime) {
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.toUserId = toUserId;
        this.toUserName = toUserName;
        this.callType = callType;
        this.callState = callState;
        this.callTime = callTime;
    }

    /** 通话结果的说明：mine为true时是主叫方（记录发出方）看到的 */
    public String describe(boolean mine) {
        switch (callState) {
            case 1: return mine ? "已取消" : "对方已取消";
            case 2: return mine ? "对方已拒绝" : "已拒绝";
            case 3: return mine ? "对方正忙" : "对方已取消";
            case 4: return "聊天时长：" + callTime;
            default: return "";
        }
    }

    /**
     * Gson fills the private fields directly. Any parse exception is swallowed and null is
     * returned, so callers must null-check the result.
     */
    public static SendAVMessage fromJSON(String json) {
        try {
            return new Gson().fromJson(json, SendAVMessage.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public int getCallType() {
        return callType;
    }

    public int getCallState() {
        return callState;
    }

    public String getCallTime() {
        return callTime;
    }
}
