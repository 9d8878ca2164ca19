/*
 * Holds a single token value, read back through getToken.
 */
package com.zk.rbchat.fresh.agora;

/**
 * 直播间的进房凭证（live/token接口返回）。
 */
public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
