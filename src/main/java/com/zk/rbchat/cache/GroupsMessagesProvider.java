package com.zk.rbchat.cache;

/**
 * 群聊消息缓存：每个群一个消息列表（各方法中的uid为群id），其余同MessagesProvider。
 */
public class GroupsMessagesProvider extends MessagesProvider {
}
