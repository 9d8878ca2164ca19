/*
 * Holds an immutable grid entry. The image is kept as an int beside the title and subtitle text,
 * and all values are fixed in the constructor.
 */
package com.zk.rbchat.fresh.bean;

/**
 * 图标加标题、副标题的宫格条目。
 */
public class OnlineShopBean {
    private final int img;
    private final String title;
    private final String subtitle;

    public OnlineShopBean(int img, String title, String subtitle) {
        this.img = img;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
