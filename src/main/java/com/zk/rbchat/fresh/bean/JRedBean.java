/*
 * Describes one group member who may send red packets in a group. The uid identifies the member
 * and the nickname is for display. Both have plain getters and setters.
 */
package com.zk.rbchat.fresh.bean;

/**
 * 群中可发红包的人（redEnvelopeGroupPermission/queryList的一项）。
 */
public class JRedBean {
    private String userUid;
    private String nickname;

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
