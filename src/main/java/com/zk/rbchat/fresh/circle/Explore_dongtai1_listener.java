package com.zk.rbchat.fresh.circle;

import android.view.View;

import com.zk.rbchat.fresh.circle.bean.ExplorePostPinglunBean;

import java.util.List;

/**
 * 朋友圈列表条目的操作回调；position为动态在列表中的位置（不含头部）。
 */
public interface Explore_dongtai1_listener {
    /** 点了自己的评论 */
    void deleteMypinglun(int id, ExplorePostPinglunBean explorpostPinglunBean);

    /** 点了别人的评论：回复toUserId */
    void onPinlunEdit(View view, Integer alternateId, int commentId, String toUserId, String toNickname, int position);

    /** 点了用户头像或昵称 */
    void onClickUser(String userId);

    /** 点了条目的操作按钮view1（赞、评论），view为条目 */
    void onClickEdit(View view, View view1, int position);

    /** 删除自己的动态 */
    void deletePengyouquan(int id, int pos);

    /** 点了动态的视频 */
    void videoOnclick(String thumbnail, String mediaUrl);

    /** 点了头部背景 */
    void onClickBg();

    /** 点了动态的图片：urls中的第index张 */
    void imageOnclick(List<String> urls, int index);
}
