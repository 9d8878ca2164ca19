/*
 * Holds only the membership end time returned after buying a plan.
 */
package com.zk.rbchat.fresh.bean;

/**
 * 开通会员的结果：会员到期时间。
 */
public class VipDetailBean {
    private String userVipEndTime;

    public String getUserVipEndTime() {
        return userVipEndTime;
    }
}
