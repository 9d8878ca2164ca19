/*
 * Describes a public account by uid and name, together with its menu list.
 */
package com.zk.rbchat.fresh.bean;

import java.util.List;

/**
 * 公众号信息：uid、名称及其菜单（登录时由服务端给出）。
 */
public class SearchGzhBean {
    public String uid, name;
    public List<GzhMenuBean> menus;
}
