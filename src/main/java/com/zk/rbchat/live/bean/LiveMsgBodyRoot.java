/*
 * Holds one live-room chat message: an int type code, the text and the sender's id and nickname.
 * Its only constructor takes every field, so a message is built complete in one call; the setters
 * still allow changes afterwards, and the String getters return an empty string for null.
 */
package com.zk.rbchat.live.bean;

/**
 * 直播间聊天消息
 */
public class LiveMsgBodyRoot {

    private int msgType;
    private String content;
    private String userId;
    private String nickName;

    /**
     * Values are stored as given, nulls included; the getters mask null later.
     */
    public LiveMsgBodyRoot(int msgType, String content, String userId, String nickName) {
        this.msgType = msgType;
        this.content = content;
        this.userId = userId;
        this.nickName = nickName;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName==null?"":nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
