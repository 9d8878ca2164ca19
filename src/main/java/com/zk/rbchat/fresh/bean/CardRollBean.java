/*
 * Holds one coupon message. cardType selects which fields apply, the dates give the validity
 * period, and receive is the only field with a setter, so the claimed state can be changed after
 * parsing.
 */
package com.zk.rbchat.fresh.bean;

/**
 * 卡券消息：cardType 1 会员券（vipLevel、vipTime），2 ID靓号券、3 群ID靓号券（number），4 经验券（expTitle）；begin-end为有效期，receive为是否已领取。
 */
public class CardRollBean {
    /**
     * 1 reads vipLevel and vipTime, 2 and 3 read number, and 4 reads expTitle. Fields that the
     * type does not use stay at their parsed or default value.
     */
    private int cardType;
    private String id;
    private String begin;
    private String end;
    private String vipLevel;
    private String vipTime;
    private String number;
    private String expTitle;
    private boolean receive;

    public boolean getReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public int getCardType() {
        return cardType;
    }

    public String getId() {
        return id;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipTime() {
        return vipTime;
    }

    public String getNumber() {
        return number;
    }

    public String getExpTitle() {
        return expTitle;
    }
}
