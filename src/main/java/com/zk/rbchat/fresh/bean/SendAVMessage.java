package com.zk.rbchat.fresh.bean;

import com.google.gson.Gson;

/**
 * 音视频通话记录：callType 0 视频、其它为语音；callState 1 取消，2 拒绝，3 忙，4 已通话（callTime为通话时长）。
 */
public class SendAVMessage {
    private String fromUserId;
    private String fromUserName;
    private String toUserId;
    private String toUserName;
    private int callType;
    private int callState;
    private String callTime;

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
