/*
 * Holds one moment as read by the moments adapter: author, text, optional images or video, time,
 * likes and first comments. The adapter chooses a row layout from videoUrl and imgUrls.
 */
package com.zk.rbchat.fresh.circle.bean;

import java.util.List;

/**
 * 朋友圈的一条动态：发布人、文字、图片或视频、发布时间，以及赞列表和评论列表。
 */
public class ExploreDongtaiBean {
    /**
     * trendsId is nullable as an Integer, but the adapter unboxes it when deleting, so a post
     * without an id cannot be deleted that way.
     */
    private Integer trendsId;
    private String userId;
    private String userName;
    private String content;
    /**
     * A non-empty imgUrls selects the grid layout, unless videoUrl is also set.
     */
    private List<String> imgUrls;
    private String videoUrl;
    private String videoThumbnail;
    /**
     * createTime is displayed as given, with no parsing or formatting.
     */
    private String createTime;
    /**
     * momentDTOList holds the likes and commentsFirst the comments. Null and empty both mean none
     * to the adapter.
     */
    private List<ExplorePostDianzanBean> momentDTOList;
    private List<ExplorePostPinglunBean> commentsFirst;

    public Integer getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(Integer trendsId) {
        this.trendsId = trendsId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ExplorePostDianzanBean> getMomentDTOList() {
        return momentDTOList;
    }

    public void setMomentDTOList(List<ExplorePostDianzanBean> momentDTOList) {
        this.momentDTOList = momentDTOList;
    }

    public List<ExplorePostPinglunBean> getCommentsFirst() {
        return commentsFirst;
    }

    public void setCommentsFirst(List<ExplorePostPinglunBean> commentsFirst) {
        this.commentsFirst = commentsFirst;
    }
}
