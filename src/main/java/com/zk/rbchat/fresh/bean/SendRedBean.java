/*
 * Describes a red-packet message parsed from JSON, including who sent it and whether it has been
 * claimed. receive is the only field with a setter.
 */
package com.zk.rbchat.fresh.bean;

import com.google.gson.Gson;

/**
 * 红包消息：type为种类（1 普通，2 拼手气，3 专属，4 口令），receive为是否已领取，srcUid/srcName为发红包的人。
 */
public class SendRedBean {
    private String id;
    /**
     * type is held as a String, so kinds are compared as text such as "2", not as ints.
     */
    private String type;
    private String title;
    /**
     * exclusiveNames is carried as a single string rather than a list.
     */
    private String exclusiveNames;
    private boolean receive;
    private String srcUid;
    private String srcName;

    /**
     * On malformed JSON any exception becomes null instead of propagating, so the caller must
     * check for null before reading fields.
     */
    public static SendRedBean fromJSON(String json) {
        try {
            return new Gson().fromJson(json, SendRedBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getExclusiveNames() {
        return exclusiveNames;
    }

    public boolean getReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public String getSrcUid() {
        return srcUid;
    }

    public String getSrcName() {
        return srcName;
    }
}
