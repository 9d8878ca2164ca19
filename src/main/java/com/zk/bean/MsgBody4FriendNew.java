/*
 * One-to-one message body. Its parser returns null on malformed JSON, whereas the base class
 * parser throws.
 */
package com.zk.bean;

import com.google.gson.Gson;

/**
 * 一对一聊天的消息体。
 */
public class MsgBody4FriendNew extends MsgBodyRootNew {
    public static MsgBody4FriendNew parseFromSender(String json) {
        try {
            return new Gson().fromJson(json, MsgBody4FriendNew.class);
        } catch (Exception e) {
            return null;
        }
    }
}
