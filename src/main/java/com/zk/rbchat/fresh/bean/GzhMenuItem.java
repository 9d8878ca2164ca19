/*
 * Holds the fields shared by every public-account menu entry and its children.
 */
package com.zk.rbchat.fresh.bean;

/**
 * 公众号菜单项：名称，打开的网页url或发出的关键词keyword。
 */
public class GzhMenuItem {
    public String menuName, url, keyword;

    public String getMenuName() {
        return menuName;
    }
}
