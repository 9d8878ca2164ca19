/*
 * Callbacks from a post's action popup: like, comment, top-background tap and item deletion.
 */
package com.zk.rbchat.fresh.circle.widget;

/**
 * 朋友圈操作弹窗的回调；position为弹窗所属动态的位置。
 */
public interface OnPraiseOrCommentClickListener {
    void onPraiseClick(int position);

    void onCommentClick(int position);

    void onClickFrendCircleTopBg();

    void onDeleteItem(String id, int pos);
}
