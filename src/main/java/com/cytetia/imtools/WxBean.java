/*
 * Mutable holder of two account strings, userMail and userPsw, each with a plain getter and setter
 * that store and return the value unchecked.
 */
package com.cytetia.imtools;

/**
 * 微信授权码换得的本应用账号。
 */
public class WxBean {
    private String userMail;
    private String userPsw;

    public String getUserMail() {
        return userMail;
    }

    public void setUserMail(String userMail) {
        this.userMail = userMail;
    }

    public String getUserPsw() {
        return userPsw;
    }

    public void setUserPsw(String userPsw) {
        this.userPsw = userPsw;
    }
}
