/*
 * Describes a transfer message parsed from JSON. The amount is kept as text, and receive can be
 * updated once the money is collected.
 */
package com.zk.rbchat.fresh.bean;

import com.google.gson.Gson;

/**
 * 转账消息：金额price、说明title，receive为是否已收款。
 */
public class SendTransferBean {
    private String id;
    private String price;
    private String title;
    private boolean receive;

    /**
     * Gson failures are caught and reported as a null return.
     */
    public static SendTransferBean fromJSON(String json) {
        try {
            return new Gson().fromJson(json, SendTransferBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public boolean getReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
