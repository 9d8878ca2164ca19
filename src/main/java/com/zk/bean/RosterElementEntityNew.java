package com.zk.bean;

/**
 * 用户信息（本地用户或好友）。
 */
public class RosterElementEntityNew {
    private String user_uid;
    private String user_mail;
    private String nickname;
    private String token;
    private int openVoice;

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public String getUser_mail() {
        return user_mail;
    }

    public void setUser_mail(String user_mail) {
        this.user_mail = user_mail;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getOpenVoice() {
        return openVoice;
    }

    public void setOpenVoice(int openVoice) {
        this.openVoice = openVoice;
    }
}
