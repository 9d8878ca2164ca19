/*
 * Carries one link entry for the discovery page: a display name, an icon address and the page
 * address to open. Each value has a plain getter and setter.
 */
package com.zk.rbchat.fresh.bean;

/**
 * 发现页中服务端配置的网页链接：名称、图标地址和网页地址。
 */
public class FindWebBean {
    private String name;
    private String icon;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
