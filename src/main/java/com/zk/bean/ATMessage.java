package com.zk.bean;

import com.google.gson.Gson;

/**
 * @消息：content为含“@昵称”的消息文字。
 */
public class ATMessage {
    private String content;

    public ATMessage(String content) {
        this.content = content;
    }

    public static ATMessage fromJSON(String json) {
        try {
            return new Gson().fromJson(json, ATMessage.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getContent() {
        return content;
    }
}
