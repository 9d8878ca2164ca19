/*
 * A plain bean for a favourite sticker entry: an id, an image URL, and an int type that sets real
 * stickers apart from the add tile.
 */
package com.zk.bean;

/**
 * 用户收藏的自定义表情：id、图片地址url；type为7的项是表情面板最前面的“添加”入口（本地插入）。
 */
public class Collectiion {
    private String id;
    private String url;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
