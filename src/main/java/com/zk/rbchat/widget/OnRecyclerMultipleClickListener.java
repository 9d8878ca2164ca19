/*
 * Single-method callback for a list item, taking its position and an int type.
 */
package com.zk.rbchat.widget;

/**
 * 列表条目的点击回调：position为条目位置，type区分条目内被点击的部件。
 */
public interface OnRecyclerMultipleClickListener {
    void onclick(int position, int type);
}
