/*
 * Holds the fields of a payment response: status, order ids, H5 and SDK URLs, signature, message,
 * trade number and a success flag, each with a plain getter and setter. Every String getter turns
 * null into an empty string, so callers can compare or show values without null checks. Field
 * names with underscores are carried unchanged into their accessor names.
 */
package com.zk.rbchat.fresh.bean;

public class BaFangPayBean {

    private String status;
    private String order_id;
    private String mch_order_id;
    private String h5_url;
    private String sdk_url;
    private String sign;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private String tradeNo;

    /**
     * Primitive boolean, so it reads false until setSuccess is called; unlike the String fields it
     * has no null case.
     */
    private boolean success;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrder_id() {
        return order_id==null?"":order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMch_order_id() {
        return mch_order_id==null?"":mch_order_id;
    }

    public void setMch_order_id(String mch_order_id) {
        this.mch_order_id = mch_order_id;
    }

    public String getH5_url() {
        return h5_url==null?"":h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getSdk_url() {
        return sdk_url==null?"":sdk_url;
    }

    public void setSdk_url(String sdk_url) {
        this.sdk_url = sdk_url;
    }

    public String getTradeNo() {
        return tradeNo == null ? "" : tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
