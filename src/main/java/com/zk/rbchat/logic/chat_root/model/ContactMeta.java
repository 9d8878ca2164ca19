/*
 * Gson-mapped holder of a contact card's user id and nickname. fromJSON returns null instead of
 * throwing when the JSON cannot be parsed.
 */
package com.zk.rbchat.logic.chat_root.model;

import com.google.gson.Gson;

/**
 * 名片消息的内容：名片上用户的uid和昵称。
 */
public class ContactMeta {
    private String uid;
    private String nickName;

    public ContactMeta(String uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    /**
     * Gson matches fields by name, so the JSON keys must be uid and nickName.
     */
    public static ContactMeta fromJSON(String json) {
        try {
            return new Gson().fromJson(json, ContactMeta.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }
}
