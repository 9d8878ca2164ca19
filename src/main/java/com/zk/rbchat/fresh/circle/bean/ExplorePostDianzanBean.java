/*
 * Holds one like on a moment: the like id and the liker's uid and name. PraiseListView receives
 * lists of these from the adapter.
 */
package com.zk.rbchat.fresh.circle.bean;

/**
 * 动态的一个赞：赞的id、点赞人uid和昵称。
 */
public class ExplorePostDianzanBean {
    private int likeId;
    private String userId;
    private String userName;

    public int getLikeId() {
        return likeId;
    }

    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
