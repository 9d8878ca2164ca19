/*
 * Base request body for group member operations. It holds the group id, the acting user and the
 * target members, and the subclasses add the operation flag.
 */
package com.zk.bean;

import java.util.List;

/**
 * 对群groupId中若干人（persons）的操作请求：设管理员（SetAdminBean）、禁言（SetProhibitBean）；ownerUid为操作人。
 */
public class GroupPersonsBean {
    private String groupId;
    private String ownerUid;
    private List<Persons> persons;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setPersons(List<Persons> persons) {
        this.persons = persons;
    }

    /**
     * One target member, as a user id and a name; only setters exist, so this class is write-only
     * from this code.
     */
    public static class Persons {
        private String userId;
        private String userName;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
