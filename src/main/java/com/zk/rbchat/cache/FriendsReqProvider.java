package com.zk.rbchat.cache;

/**
 * 好友请求缓存。
 */
public class FriendsReqProvider {
}
