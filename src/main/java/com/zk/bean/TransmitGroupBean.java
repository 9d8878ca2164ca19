/*
 * Implements Serializable, so the List field must hold a serializable list, such as an ArrayList,
 * for the whole record to serialize.
 */
package com.zk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 合并转发的聊天记录：content为标题，messages为其中的各条消息。
 */
public class TransmitGroupBean implements Serializable {
    private String content;
    private List<TransmitGroupMessage> messages;

    public String getContent() {
        return content;
    }

    public List<TransmitGroupMessage> getMessages() {
        return messages;
    }
}
