package com.zk.bean;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;

import java.util.ArrayList;

/**
 * 本人所在的群：另有入群是否需群主审核（"1"需要）、本人是否管理员（1是）、本人是否被禁言（1是），
 * 和（群主才有的）等待审核的被邀请人。
 */
public class GroupEntityNew extends GroupEntity {
    private String groupingVerification;
    private int isAdmin;
    private int prohibitMsg;
    private ArrayList<GroupMemberEntity> pending = new ArrayList<>();

    public String getGroupingVerification() {
        return groupingVerification;
    }

    public void setGroupingVerification(String groupingVerification) {
        this.groupingVerification = groupingVerification;
    }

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

    public ArrayList<GroupMemberEntity> getPending() {
        return pending;
    }

    public void setPending(ArrayList<GroupMemberEntity> pending) {
        this.pending = pending;
    }
}
