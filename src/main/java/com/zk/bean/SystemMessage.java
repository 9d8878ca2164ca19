/*
 * A read-only article or system notice, parsed from JSON by Gson, in which every field is a
 * string, including the creation time.
 */
package com.zk.bean;

import com.google.gson.Gson;

/**
 * 系统消息、公众号文章：标题、简介、封面地址、正文（HTML）和发布时间；id为详情的查询id。
 */
public class SystemMessage {
    private String id;
    private String title;
    private String introduce;
    private String url;
    private String content;
    private String createTime;

    /**
     * Returns null on malformed JSON. Because the class has no setters or constructor arguments,
     * Gson's reflection is what fills the fields here.
     */
    public static SystemMessage fromJSON(String json) {
        try {
            return new Gson().fromJson(json, SystemMessage.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
