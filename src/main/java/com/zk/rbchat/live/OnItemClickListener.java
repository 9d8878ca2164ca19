/*
 * Click callback shared by both live-room adapters.
 */
package com.zk.rbchat.live;

import android.view.View;

/**
 * 直播间列表条目的点击回调：position为条目位置，view为被点击的条目。
 */
public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
