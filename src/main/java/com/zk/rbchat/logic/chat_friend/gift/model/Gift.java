/*
 * Data of one gift, filled from JSON by Gson in GiftsMeta. There are no setters or annotations, so
 * the JSON keys must match the field names.
 */
package com.zk.rbchat.logic.chat_friend.gift.model;

/**
 * 一种礼品：key、图片（res_drawable_id为图片地址）、索要礼品时说的话和价格（积分）。
 */
public class Gift {
    private String key;
    private String res_drawable_id;
    private String res_dialogue;
    private int price;

    public String getKey() {
        return key;
    }

    public String getRes_drawable_id() {
        return res_drawable_id;
    }

    public String getRes_dialogue() {
        return res_dialogue;
    }

    public int getPrice() {
        return price;
    }
}
