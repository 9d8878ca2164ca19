package com.zk.rbchat.fresh.bean;

/**
 * 公众号信息。
 */
public class SearchGzhBean {
}
