/*
 * Holds an admin's nickname and user id; both getters turn null into an empty string, so callers
 * never need null checks.
 */
package com.zk.rbchat.live.bean;

/**
 * 管理员
 */
public class AdminEntity {

    private String nickName;
    private String userId;

    public String getNickName() {
        return nickName==null?"":nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
