/*
 * Turns the JSON data of a forwarded group chat message into MsgBody4GroupNew with Gson, the same
 * shape that GroupChattingActivity serialises.
 */
package com.zk.rbchat.logic.chat_group.utils;

import com.google.gson.Gson;
import com.zk.bean.MsgBody4GroupNew;

/**
 * 群聊相关指令数据的解析。
 */
public class GMessageHelper {
    /** 服务端转发来的群聊消息（typeu 45） */
    public static MsgBody4GroupNew parseGroupChatMsg_SERVER$TO$B_Message(String dataContent) {
        return new Gson().fromJson(dataContent, MsgBody4GroupNew.class);
    }
}
