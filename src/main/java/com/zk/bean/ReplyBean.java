/*
 * A reply payload that travels as JSON. The constructor builds it for sending, and fromJSON parses
 * it back, returning null on bad input.
 */
package com.zk.bean;

import com.google.gson.Gson;

/**
 * 回复消息：msg为回复内容，reply为被回复的内容（replyType 0 文字，1 图片文件名），replyName为被回复人的昵称。
 */
public class ReplyBean {
    private String msg;
    /**
     * 0 means reply holds text and 1 means it holds an image file name, so display code must
     * branch on this value before using reply.
     */
    private int replyType;
    private String replyName;
    private String reply;

    public ReplyBean(String msg, int replyType, String replyName, String reply) {
        this.msg = msg;
        this.replyType = replyType;
        this.replyName = replyName;
        this.reply = reply;
    }

    public static ReplyBean fromJSON(String json) {
        try {
            return new Gson().fromJson(json, ReplyBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getReply() {
        return reply;
    }
}
