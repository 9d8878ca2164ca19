/*
 * Holds the two uids of an ended friendship, and works out from an EventBus event the uid of the
 * peer who is no longer a friend.
 */
package com.zk.bean;

import com.google.gson.Gson;

/**
 * 好友关系解除通知（IM typeu 60 删除、52 拉黑）：localUserUid为删除或拉黑了本用户的好友。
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

    /** EventBus事件e中不再是好友的人：“好友删除”的data为其uid，“黑名单刷新”的data为本类的JSON；其它事件为null */
    public static String peerOf(EventBusBean e) {
        if ("好友删除".equals(e.getType()))
            return (String) e.getData();
        // Blacklist events carry this class's JSON, and the peer is its localUserUid, not
        // friendUserUid; any other event type gives null.
        return "黑名单刷新".equals(e.getType()) ? new Gson().fromJson((String) e.getData(), BlackmailFriends.class).getLocalUserUid() : null;
    }
}
