/*
 * Extends the chat library's group entity with a join-verification flag, the current user's own
 * member record, and a list of invitees waiting for approval.
 */
package com.zk.bean;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;

import java.util.ArrayList;

/**
 * 本人所在的群：另有入群是否需群主审核（"1"需要）、本人在群中的成员信息（是否管理员、是否被禁言），
 * 和（群主才有的）等待审核的被邀请人。
 */
public class GroupEntityNew extends GroupEntity {
    private String groupingVerification;
    /**
     * Starts as an empty record, and the pending list starts empty, so the getters return non-null
     * values unless a setter replaces them with null.
     */
    private GroupMemberEntityNew me = new GroupMemberEntityNew();
    private ArrayList<GroupMemberEntity> pending = new ArrayList<>();

    public String getGroupingVerification() {
        return groupingVerification;
    }

    public void setGroupingVerification(String groupingVerification) {
        this.groupingVerification = groupingVerification;
    }

    public GroupMemberEntityNew getMe() {
        return me;
    }

    public void setMe(GroupMemberEntityNew me) {
        this.me = me;
    }

    public ArrayList<GroupMemberEntity> getPending() {
        return pending;
    }

    public void setPending(ArrayList<GroupMemberEntity> pending) {
        this.pending = pending;
    }
}
