/*
 * Describes one live room for a home list as plain fields with getters and setters. String getters
 * map null to an empty string, and the int id and viewer count read as 0 when unset.
 */
package com.zk.rbchat.live.bean;

/**
 * 首页直播间实体，最新直播间列表
 */
public class LiveHomeBean {

    private String liveCoverUrl;
    private String liveDescription;
    private int liveId;
    /**
     * Left package-private rather than private, so code in this package can read the raw field and
     * see null, bypassing the getter's empty-string fallback.
     */
    String liveRoomCode;
    private String liveRoomNo;
    private String liveRoomTitle;
    /**
     * An int count; when the value is missing it stays 0, which looks the same as an empty room.
     */
    private int liveUserCount;
    /**
     * The streamer's id is held as a String here and comes back as an empty string when missing.
     */
    private String liveUserId;
    private String nickname;


    public String getLiveCoverUrl() {
        return liveCoverUrl==null?"":liveCoverUrl;
    }

    public void setLiveCoverUrl(String liveCoverUrl) {
        this.liveCoverUrl = liveCoverUrl;
    }

    public String getLiveDescription() {
        return liveDescription==null?"":liveDescription;
    }

    public void setLiveDescription(String liveDescription) {
        this.liveDescription = liveDescription;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getLiveRoomCode() {
        return liveRoomCode==null?"":liveRoomCode;
    }

    public void setLiveRoomCode(String liveRoomCode) {
        this.liveRoomCode = liveRoomCode;
    }

    public String getLiveRoomNo() {
        return liveRoomNo==null?"":liveRoomNo;
    }

    public void setLiveRoomNo(String liveRoomNo) {
        this.liveRoomNo = liveRoomNo;
    }

    public String getLiveRoomTitle() {
        return liveRoomTitle==null?"":liveRoomTitle;
    }

    public void setLiveRoomTitle(String liveRoomTitle) {
        this.liveRoomTitle = liveRoomTitle;
    }

    public int getLiveUserCount() {
        return liveUserCount;
    }

    public void setLiveUserCount(int liveUserCount) {
        this.liveUserCount = liveUserCount;
    }

    public String getLiveUserId() {
        return liveUserId==null?"":liveUserId;
    }

    public void setLiveUserId(String liveUserId) {
        this.liveUserId = liveUserId;
    }

    public String getNickname() {
        return nickname==null?"":nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
