package com.zk.rbchat.cache;

/**
 * 群聊消息缓存。
 */
public class GroupsMessagesProvider {
}
