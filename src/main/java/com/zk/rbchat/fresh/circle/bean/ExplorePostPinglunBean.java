/*
 * Holds one comment on a moment. CommentsView renders it as a direct comment when toUserId is
 * empty and as a reply otherwise. userId is compared with the local uid to decide between delete
 * and reply.
 */
package com.zk.rbchat.fresh.circle.bean;

/**
 * 动态的一条评论：评论id、所属动态id（alternateId）、评论人、被回复人（直接评论动态时为空）和内容。
 */
public class ExplorePostPinglunBean {
    /**
     * commentId is unboxed to int when passed to deleteMypinglun and onPinlunEdit, so it must be
     * present for clicks to work.
     */
    private Integer commentId;
    private Integer alternateId;
    private String userId;
    private String userName;
    /**
     * An empty or null toUserId marks a direct comment on the moment. In that case toNickname is
     * not read.
     */
    private String toUserId;
    private String toNickname;
    private String content;

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public Integer getAlternateId() {
        return alternateId;
    }

    public void setAlternateId(Integer alternateId) {
        this.alternateId = alternateId;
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

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
