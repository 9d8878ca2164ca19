/*
 * A payment notice with eight positional string slots, parsed from JSON by Gson. The first slot
 * picks the kind of notice and decides what the other slots mean.
 */
package com.zk.bean;

import com.google.gson.Gson;

/**
 * 支付通知：data0为通知种类（3 红包过期退款，5 提现，6 购买会员，7 购买靓号），data1为账单id，其余为各种类依次显示的内容。
 */
public class PayMessageBean {
    private String data0;
    private String data1;
    private String data2;
    private String data3;
    private String data4;
    private String data5;
    private String data6;
    private String data7;

    /**
     * Returns null on malformed JSON. Slots missing from the JSON stay null, so callers must check
     * each slot they display.
     */
    public static PayMessageBean fromJSON(String json) {
        try {
            return new Gson().fromJson(json, PayMessageBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getData0() {
        return data0;
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }

    public String getData3() {
        return data3;
    }

    public String getData4() {
        return data4;
    }

    public String getData5() {
        return data5;
    }

    public String getData6() {
        return data6;
    }

    public String getData7() {
        return data7;
    }
}
