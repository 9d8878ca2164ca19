/*
 * Builds a small white count label for a bottom navigation item. The caller adds
 * getBadgeLayoutView to the item view, and setNumber then updates the text and the visibility
 * together.
 */
package com.zk.rbchat.logic.main.mainimpl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.OtherUtil;

/**
 * 底部导航项右上角的数字角标：数字不大于0时隐藏，超过99时显示“99+”。
 */
public class NavigationBageViewWrapper {
    private final TextView badge;

    public NavigationBageViewWrapper(Context context, BottomNavigationItemView itemView) {
        badge = new TextView(context);
        badge.setBackgroundResource(R.drawable.badge_bg);
        badge.setTextColor(0xFFFFFFFF);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        // 16dp is both the fixed height and the minimum width, so one digit fills at least a 16dp
        // square and longer text widens the badge.
        int size = OtherUtil.dip2px(context, 16);
        badge.setMinWidth(size);
        // Placed at the top centre, then moved 18dp right and 2dp down toward the upper right of
        // the icon.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = OtherUtil.dip2px(context, 18);
        lp.topMargin = OtherUtil.dip2px(context, 2);
        badge.setLayoutParams(lp);
        // Hidden until setNumber receives a positive count.
        badge.setVisibility(View.GONE);
    }

    public View getBadgeLayoutView() {
        return badge;
    }

    public void setNumber(int number) {
        // For example, 150 shows 99+ and 7 shows 7; 0 or a negative number still sets the text,
        // but the badge is hidden.
        badge.setText(number > 99 ? "99+" : String.valueOf(number));
        badge.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }
}
