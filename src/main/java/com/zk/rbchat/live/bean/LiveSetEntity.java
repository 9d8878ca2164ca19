/*
 * Plain data holder for one user's settings in one live room: several int switches (mostly 0/1
 * flags per the field notes), the room code, the user id and the list of room admins. Every field
 * is read and written through a getter/setter pair with no checks or side effects. The only logic
 * is in two getters, which turn an unset room code or admin list into an empty value.
 */
package com.zk.rbchat.live.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备设置bean
 */
public class LiveSetEntity {



    // 只看主播 `1`表示只看主播发言,`0`表示全聊
    private int isStreamer;
    //  红包倒计时抢开关(0:关闭,1:启用)
    private int securityCamera;

    // 关闭坐骑显示和音效(0:否,1:是)
    private int mike;
    //  关闭礼物特效(0:否,1:是)
    private int givingGifts;
    /**
     * May stay null until setRoomAdmin is called; getRoomAdmin hides that from callers.
     */
    private List<AdminEntity> roomAdmin;

    // 关闭特效(0:否,1:是)
    private int specialEffects;
    private int uninterested;

    private int userId;
    //直播间唯一标示
    private String liveRoomCode;

    // 自己在直播间是否禁言 1 禁言  0 不禁言
    private int bulletScreen;
    // 自己在直播间是否关闭弹幕 1 关闭  0 不关闭
    private int bulletScreenDisable;

    public int getBulletScreenDisable() {
        return bulletScreenDisable;
    }

    public void setBulletScreenDisable(int bulletScreenDisable) {
        this.bulletScreenDisable = bulletScreenDisable;
    }

    public int getBulletScreen() {
        return bulletScreen;
    }

    public void setBulletScreen(int bulletScreen) {
        this.bulletScreen = bulletScreen;
    }

    public int getIsStreamer() {
        return isStreamer;
    }

    public void setIsStreamer(int isStreamer) {
        this.isStreamer = isStreamer;
    }
    /**
     * Never returns null: an unset room code comes back as an empty string, so callers can compare
     * or concatenate without a null check.
     */
    public String getLiveRoomCode() {
        return liveRoomCode == null ? "" : liveRoomCode;
    }

    public void setLiveRoomCode(String liveRoomCode) {
        this.liveRoomCode = liveRoomCode;
    }
    public int getSpecialEffects() {
        return specialEffects;
    }

    public void setSpecialEffects(int specialEffects) {
        this.specialEffects = specialEffects;
    }

    public int getUninterested() {
        return uninterested;
    }

    public void setUninterested(int uninterested) {
        this.uninterested = uninterested;
    }



    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSecurityCamera() {
        return securityCamera;
    }

    public void setSecurityCamera(int securityCamera) {
        this.securityCamera = securityCamera;
    }

    public int getMike() {
        return mike;
    }

    public void setMike(int mike) {
        this.mike = mike;
    }

    public int getGivingGifts() {
        return givingGifts;
    }

    public void setGivingGifts(int givingGifts) {
        this.givingGifts = givingGifts;
    }

    /**
     * Never returns null, but when the field is unset the result is a new list on each call.
     * Adding to it does not change this entity; use setRoomAdmin to store admins.
     */
    public List<AdminEntity> getRoomAdmin() {
        return roomAdmin == null ? new ArrayList<>() : roomAdmin;
    }

    public void setRoomAdmin(List<AdminEntity> roomAdmin) {
        this.roomAdmin = roomAdmin;
    }

}
