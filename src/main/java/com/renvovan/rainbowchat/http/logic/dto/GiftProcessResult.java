/*
 * Read-only result of a gift operation: an integer code plus a string value, exposed through
 * getters only.
 */
package com.renvovan.rainbowchat.http.logic.dto;

/**
 * 礼品处理（赠送、兑换积分）的结果：resultCode为0成功、2积分不足、3其它错误，resultValue为附带的值（如最新积分）。
 */
public class GiftProcessResult {
    private int resultCode;
    private String resultValue;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultValue() {
        return resultValue;
    }
}
