/*
 * Parses a revoke notice from JSON with Gson, exposing uid and nickname.
 */
package com.renvovan.rainbowchat.im.dto;

import com.google.gson.Gson;

/**
 * 消息撤回后留下的提示：被撤回消息的指纹码、撤回人uid和昵称。
 */
public class RevokedMeta {
    private String fingerPrintOfRevoked;
    private String uid;
    private String nickName;

    /**
     * Any parse exception returns null instead of throwing, so callers must null-check; keys
     * missing from the JSON leave their fields null.
     */
    public static RevokedMeta fromJSON(String json) {
        try {
            return new Gson().fromJson(json, RevokedMeta.class);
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
