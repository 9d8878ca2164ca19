/*
 * Parses the JSON payloads of two one-on-one chat commands with Gson's JsonParser. Each call
 * parses the whole string into an object and reads a single field.
 */
package com.zk.rbchat.logic.chat_friend.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 一对一聊天相关指令数据的解析。
 */
public class MessageHelper {
    /** 添加好友请求出错时服务端发回的说明（typeu 6） */
    public static String parseAddFriendRequestResponse_for$error_server$to$a(String dataContent) {
        // Reads the errorMsg field as a string; if the field is missing, Gson's get returns null
        // and this call throws.
        return JsonParser.parseString(dataContent).getAsJsonObject().get("errorMsg").getAsString();
    }

    /** 对方同意音视频聊天请求（typeu 19）：返回对方uid */
    public static String pareseVideoAndVoiceRequest$Accept_to$a(String dataContent) {
        JsonObject o = JsonParser.parseString(dataContent).getAsJsonObject();
        // Returns null when the payload has no uid field, instead of throwing.
        return o.has("uid") ? o.get("uid").getAsString() : null;
    }
}
