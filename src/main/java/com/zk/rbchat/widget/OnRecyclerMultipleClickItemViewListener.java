/*
 * Callback taking an item position, an int type and the View that was clicked.
 */
package com.zk.rbchat.widget;

import android.view.View;

/**
 * 列表条目的点击回调，另带被点的条目View（如用以在其旁弹出菜单）。
 */
public interface OnRecyclerMultipleClickItemViewListener {
    void onclick(int position, int type, View view);
}
