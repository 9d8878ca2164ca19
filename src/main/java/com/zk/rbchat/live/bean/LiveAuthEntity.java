/*
 * Holds the result of a pre-broadcast check: an existence marker, a room code and an optional live
 * record. Because the nested LiveRecordEntity is serialized along with this Serializable class, it
 * must stay Serializable too. Unlike the string getters, the record getter can return null.
 */
package com.zk.rbchat.live.bean;

import java.io.Serializable;

/**
 * 直播前的检查实体
 */
public class LiveAuthEntity implements Serializable{

    private String isExist;
    private String liveRoomCode;
    private LiveRecordEntity liveBroadcastRecord;

    public String getIsExist() {
        return isExist==null?"":isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    public String getLiveRoomCode() {
        return liveRoomCode==null?"":liveRoomCode;
    }

    public void setLiveRoomCode(String liveRoomCode) {
        this.liveRoomCode = liveRoomCode;
    }

    public LiveRecordEntity getLiveBroadcastRecord() {
        return liveBroadcastRecord;
    }

    public void setLiveBroadcastRecord(LiveRecordEntity liveBroadcastRecord) {
        this.liveBroadcastRecord = liveBroadcastRecord;
    }
}
