/*
 * Adds per-member int codes to the chat library's group member: admin, muted, membership level and
 * special number.
 */
package com.zk.bean;

import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;

/**
 * 服务端的群成员：另有是否管理员（1是）、是否被禁言（1是）、会员（1 VIP，2 SVIP）、是否靓号（1是）。
 */
public class GroupMemberEntityNew extends GroupMemberEntity {
    /**
     * When no value is set, the field stays at Java's default of 0, which is not the 1 that means
     * yes.
     */
    private int isAdmin;
    private int prohibitMsg;
    /**
     * 1 is VIP and 2 is SVIP; any other value, including 0, is neither.
     */
    private int userVip;
    private int userGoodNumber;

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getProhibitMsg() {
        return prohibitMsg;
    }

    public void setProhibitMsg(int prohibitMsg) {
        this.prohibitMsg = prohibitMsg;
    }

    public int getUserVip() {
        return userVip;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public int getUserGoodNumber() {
        return userGoodNumber;
    }

    public void setUserGoodNumber(int userGoodNumber) {
        this.userGoodNumber = userGoodNumber;
    }
}
