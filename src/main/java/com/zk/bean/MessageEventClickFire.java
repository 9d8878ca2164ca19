/*
 * An event for an action on a chat message, naming the message by its fingerprint and, when known,
 * by its list position.
 */
package com.zk.bean;

/**
 * 聊天消息操作事件（如"delete"：删除/撤回指纹码为fingerPrint的消息，position为其列表位置，-1表示未知）。
 */
public class MessageEventClickFire {
    private String type;
    /**
     * -1 means the position is unknown, so handlers must find the message by fingerPrint instead.
     */
    private int position;
    private String fingerPrint;

    public MessageEventClickFire(String type, int position, String fingerPrint) {
        this.type = type;
        this.position = position;
        this.fingerPrint = fingerPrint;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }
}
