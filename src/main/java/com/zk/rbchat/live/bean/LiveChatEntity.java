/*
 * Holds one live-room chat line. The string getters replace null with "", so callers can
 * concatenate the values directly. msgType is the only field that can be changed after
 * construction.
 */
package com.zk.rbchat.live.bean;

/**
 * 直播间的一条聊天/通知，msgType取值见LiveMsgType。
 */
public class LiveChatEntity {
    private String nickName;
    private String userId;
    private String content;
    private int msgType;

    public LiveChatEntity(String nickName, String userId, String content, int msgType) {
        this.nickName = nickName;
        this.userId = userId;
        this.content = content;
        this.msgType = msgType;
    }

    public String getNickName() {
        // An empty string instead of null keeps the chat adapter's "nickname：content"
        // concatenation free of "null".
        return nickName == null ? "" : nickName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
