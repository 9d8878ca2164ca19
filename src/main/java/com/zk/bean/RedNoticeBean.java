/*
 * A read-only red packet claim notice giving the sender's and receiver's ids and names; it has no
 * setters.
 */
package com.zk.bean;

/**
 * 红包领取通知：fromId/fromName为发红包的人，toId/toName为领取的人。
 */
public class RedNoticeBean {
    private String fromId;
    private String toId;
    private String fromName;
    private String toName;

    public String getFromId() {
        return fromId;
    }

    public String getToId() {
        return toId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }
}
