package com.zk.rbchat.video.model;

/**
 * 短视频分类（短视频首页声明了而未用）。
 */
public class VideoFenResponse {
}
