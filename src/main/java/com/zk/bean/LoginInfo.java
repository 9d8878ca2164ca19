/*
 * Bundles the login credentials with the client version. All four values are fixed at construction
 * and exposed only through getters.
 */
package com.zk.bean;

/**
 * 登录认证信息：loginName为账号（或邮箱），extra为附加信息（可为null）。
 */
public class LoginInfo {
    private String loginName;
    private String loginPsw;
    private String extra;
    private int clientVersion;

    /**
     * extra may be null, and nothing here checks any of the arguments.
     */
    public LoginInfo(String loginName, String loginPsw, String extra, int clientVersion) {
        this.loginName = loginName;
        this.loginPsw = loginPsw;
        this.extra = extra;
        this.clientVersion = clientVersion;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPsw() {
        return loginPsw;
    }

    public String getExtra() {
        return extra;
    }

    public int getClientVersion() {
        return clientVersion;
    }
}
