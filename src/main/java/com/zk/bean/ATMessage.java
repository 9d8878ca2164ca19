/*
 * An @-mention chat message held as text plus a comma-joined uid list, parsed from JSON with Gson
 * and queried per uid.
 */
package com.zk.bean;

import com.google.gson.Gson;

import java.util.Arrays;

/**
 * @消息：content为含“@昵称”的消息文字，uids为被@的各uid（以逗号相连，@所有人时为全体群员）。
 */
public class ATMessage {
    private String content;
    private String uids;

    public ATMessage(String content) {
        this.content = content;
    }

    public ATMessage(String content, String uids) {
        this.content = content;
        this.uids = uids;
    }

    /**
     * Returns null instead of throwing when the JSON is malformed.
     */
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

    /** uid是否被@了 */
    public boolean mentions(String uid) {
        // Compares whole entries after splitting on commas, so "12" does not match inside "3,123".
        // A null uid list, as left by the one-argument constructor, mentions nobody.
        return uids != null && Arrays.asList(uids.split(",")).contains(uid);
    }
}
