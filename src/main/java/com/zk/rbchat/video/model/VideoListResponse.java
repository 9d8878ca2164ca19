/*
 * Models one page of the short video list response, which RecommendFragment parses with Gson and
 * reads through getList.
 */
package com.zk.rbchat.video.model;

import java.util.List;

/**
 * 短视频列表的一页（video/publishList）：list为视频，pageNum为本页页码。
 */
public class VideoListResponse {
    /**
     * Filled by Gson from the JSON field of the same name; stays null when the response has no
     * list field.
     */
    private List<ListDTO> list;
    private int pageNum;

    public List<ListDTO> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    /** 一个短视频：作者、标题、视频和封面的地址 */
    public static class ListDTO {
        /**
         * Gson sets these by reflection from matching JSON keys; they are only read through the
         * getters.
         */
        private int id;
        private String userId;
        private String nickname;
        private String title;
        private String videoUrl;
        private String videoCoverUrl;

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }
    }
}
