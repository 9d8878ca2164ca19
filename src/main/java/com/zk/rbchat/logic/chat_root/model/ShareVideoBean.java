/*
 * Read-only holder for a shared short video's address, cover picture address and duration, where
 * the duration is kept as text rather than as a number.
 */
package com.zk.rbchat.logic.chat_root.model;

/**
 * 分享的短视频：视频地址、封面图地址和时长文字。
 */
public class ShareVideoBean {
    private String url;
    private String pic;
    private String duration;

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public String getDuration() {
        return duration;
    }
}
