/*
 * An admin grant or revoke request that adds one string flag to the group member request.
 */
package com.zk.bean;

/**
 * 设置（isAdmin为"1"）或取消（"2"）群管理员的请求。
 */
public class SetAdminBean extends GroupPersonsBean {
    private String isAdmin;

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}
