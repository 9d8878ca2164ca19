/*
 * One serializable entry of a merged-forward record, with the sender's nickname, an int type and
 * the text, all read-only.
 */
package com.zk.bean;

import java.io.Serializable;

/**
 * 合并转发的聊天记录中的一条：发送人昵称、消息类型和内容。
 */
public class TransmitGroupMessage implements Serializable {
    private String sendNickName;
    private int type;
    private String text;

    public String getSendNickName() {
        return sendNickName;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
