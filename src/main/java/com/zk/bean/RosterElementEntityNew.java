/*
 * Extends the chat library's roster entry with the profile, membership, payment and token fields
 * for the logged-in user or a friend. Every field is a plain getter and setter pair with no
 * checks. Any field that is never set keeps Java's default: 0, false or null. The names are used
 * as they stand, including the snake_case user_uid and user_mail and the spelling whatSUp.
 */
package com.zk.bean;

import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

/**
 * 用户信息（本地用户或好友）。
 */
public class RosterElementEntityNew extends RosterElementEntity {
    private String user_uid;
    private String user_mail;
    private String nickname;
    private String token;
    private int openVoice;
    private String userAvatarFileName;
    private String sex;
    private String whatSUp;
    /**
     * The membership level is an int code, stored next to its end time, which is a string; nothing
     * here relates the two or checks expiry.
     */
    private int userVip;
    private String userVipEndTime;
    /**
     * An int flag; it stays 0 when never set.
     */
    private int userGoodNumber;
    private int openJoinGroup;
    /**
     * A boolean, so its getter is named isHasPayPwd; it reads false when never set.
     */
    private boolean hasPayPwd;
    private String accountNumber;
    private String myBackgroundUrl;
    /**
     * These are stored separately from token above, and each is returned exactly as it was set.
     */
    private String shopToken;
    private String oaToken;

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

    public String getUserAvatarFileName() {
        return userAvatarFileName;
    }

    public void setUserAvatarFileName(String userAvatarFileName) {
        this.userAvatarFileName = userAvatarFileName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getWhatSUp() {
        return whatSUp;
    }

    public void setWhatSUp(String whatSUp) {
        this.whatSUp = whatSUp;
    }

    public int getUserVip() {
        return userVip;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public String getUserVipEndTime() {
        return userVipEndTime;
    }

    public void setUserVipEndTime(String userVipEndTime) {
        this.userVipEndTime = userVipEndTime;
    }

    public int getUserGoodNumber() {
        return userGoodNumber;
    }

    public void setUserGoodNumber(int userGoodNumber) {
        this.userGoodNumber = userGoodNumber;
    }

    public int getOpenJoinGroup() {
        return openJoinGroup;
    }

    public void setOpenJoinGroup(int openJoinGroup) {
        this.openJoinGroup = openJoinGroup;
    }

    public boolean isHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMyBackgroundUrl() {
        return myBackgroundUrl;
    }

    public void setMyBackgroundUrl(String myBackgroundUrl) {
        this.myBackgroundUrl = myBackgroundUrl;
    }

    public String getShopToken() {
        return shopToken;
    }

    public void setShopToken(String shopToken) {
        this.shopToken = shopToken;
    }

    public String getOaToken() {
        return oaToken;
    }

    public void setOaToken(String oaToken) {
        this.oaToken = oaToken;
    }
}
