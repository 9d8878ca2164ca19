package com.zk.bean;

/**
 * 好友关系解除通知（IM typeu 60）：localUserUid为删除了本用户的好友。
 */
public class BlackmailFriends {
    private String localUserUid;
    private String friendUserUid;

    public String getLocalUserUid() {
        return localUserUid;
    }

    public String getFriendUserUid() {
        return friendUserUid;
    }
}
