/*
 * Carries one audience member's record for a live room as plain fields with getters and setters.
 * Every String getter turns null into an empty string, and the int fields read as 0 when never
 * set. As a result, a missing value cannot be told apart from an empty or zero one.
 */
package com.zk.rbchat.live.bean;

/**
 * 直播观众实体
 */
public class AudienceDetailEntity {

    private int audienceStatus;
    /**
     * Kept as a String rather than an int like isAdmin, so it has to be compared as text and comes
     * back empty when unset.
     */
    private String banSpeech;
    /**
     * An int flag; when it is never set it reads as 0.
     */
    private int isAdmin;
    /**
     * The join, leave and update times are plain strings with no parsing here; an unset time
     * returns an empty string, not null.
     */
    private String joinRoomTime;
    private String kicOut;
    private String liveRoomCode;
    private String nickname;
    private String outRoomTime;
    private String updateTime;
    private String userId;
    private int userSex;
    /**
     * Income is stored as text, so any arithmetic needs the caller to parse it and to handle the
     * empty-string fallback.
     */
    private String liveGiftIncome;

    public int getAudienceStatus() {
        return audienceStatus;
    }

    public void setAudienceStatus(int audienceStatus) {
        this.audienceStatus = audienceStatus;
    }

    public String getBanSpeech() {
        return banSpeech==null?"":banSpeech;
    }

    public void setBanSpeech(String banSpeech) {
        this.banSpeech = banSpeech;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getJoinRoomTime() {
        return joinRoomTime==null?"":joinRoomTime;
    }

    public void setJoinRoomTime(String joinRoomTime) {
        this.joinRoomTime = joinRoomTime;
    }

    public String getKicOut() {
        return kicOut==null?"":kicOut;
    }

    public void setKicOut(String kicOut) {
        this.kicOut = kicOut;
    }

    public String getLiveRoomCode() {
        return liveRoomCode==null?"":liveRoomCode;
    }

    public void setLiveRoomCode(String liveRoomCode) {
        this.liveRoomCode = liveRoomCode;
    }

    public String getNickname() {
        return nickname==null?"":nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOutRoomTime() {
        return outRoomTime==null?"":outRoomTime;
    }

    public void setOutRoomTime(String outRoomTime) {
        this.outRoomTime = outRoomTime;
    }

    public String getUpdateTime() {
        return updateTime==null?"":updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId==null?"":userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getLiveGiftIncome() {
        return liveGiftIncome==null?"":liveGiftIncome;
    }

    public void setLiveGiftIncome(String liveGiftIncome) {
        this.liveGiftIncome = liveGiftIncome;
    }
}
