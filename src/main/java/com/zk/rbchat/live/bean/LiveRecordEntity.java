/*
 * Holds one broadcast's record: streamer details, room identifiers, timing, status, audience and
 * gift figures. It implements Serializable because LiveAuthEntity carries it as a field and must
 * be able to serialize it as well. String getters map null to an empty string, and the numeric
 * fields default to 0 when the data leaves them out.
 */
package com.zk.rbchat.live.bean;

import java.io.Serializable;

/**
 * 直播记录实体
 */
public class LiveRecordEntity implements Serializable {

    private String avatar;
    private String createTime;
    /**
     * An int flag kept as it arrives; nothing in this class filters records by it.
     */
    private int delFlag;
    private int likeCount;
    private String liveCoverUrl;
    private String liveDescription;
    private int liveId;
    private String liveRoomCode;
    private String liveRoomNo;
    private String liveRoomTitle;
    /**
     * Start, create and update times are all plain strings; no date parsing happens here, and
     * missing ones read as empty strings.
     */
    private String liveStartTime;
    /**
     * An int status code with no meaning given in this class; it reads as 0 when unset.
     */
    private int liveStatus;
    private int liveUserCount;
    /**
     * Held as an int here, unlike the String id of the same name in LiveHomeListDetailEntity, so
     * the getter has no empty-string fallback and a missing id reads as 0.
     */
    private int liveUserId;
    private String nickname;
    private int receiveGiftCount;
    /**
     * A double, so fractional totals survive, for example 3.5 stays 3.5 instead of becoming 3.
     */
    private double receiveIntegral;
    /**
     * This counts the users who sent gifts, separate from receiveGiftCount, which counts the
     * gifts; the two are never combined here.
     */
    private int sendGiftUserCount;
    private String updateTime;
    private int userSex;

    public String getAvatar() {
        return avatar==null?"":avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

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

    public String getLiveStartTime() {
        return liveStartTime==null?"":liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getLiveUserCount() {
        return liveUserCount;
    }

    public void setLiveUserCount(int liveUserCount) {
        this.liveUserCount = liveUserCount;
    }

    public int getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(int liveUserId) {
        this.liveUserId = liveUserId;
    }

    public String getNickname() {
        return nickname==null?"":nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getReceiveGiftCount() {
        return receiveGiftCount;
    }

    public void setReceiveGiftCount(int receiveGiftCount) {
        this.receiveGiftCount = receiveGiftCount;
    }

    public double getReceiveIntegral() {
        return receiveIntegral;
    }

    public void setReceiveIntegral(double receiveIntegral) {
        this.receiveIntegral = receiveIntegral;
    }

    public int getSendGiftUserCount() {
        return sendGiftUserCount;
    }

    public void setSendGiftUserCount(int sendGiftUserCount) {
        this.sendGiftUserCount = sendGiftUserCount;
    }

    public String getUpdateTime() {
        return updateTime==null?"":updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }
}
