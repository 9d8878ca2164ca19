/*
 * Wraps a TabLayout styled for dark backgrounds inside a FrameLayout and forwards tab, pager and
 * listener calls to it. Callers either add tabs by hand or link a ViewPager, and getTabLayout
 * exposes the inner view for anything not forwarded.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 深色背景上的标签栏（短视频首页）：内含一个TabLayout，与ViewPager联动后标签取自其页面标题。
 */
public class EnhanceTabLayout1 extends FrameLayout {
    private final TabLayout tabLayout;

    public EnhanceTabLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code and added as the only child, wrapping its width and filling the frame's
        // height.
        tabLayout = new TabLayout(context);
        tabLayout.setBackgroundColor(Color.TRANSPARENT);
        // Unselected tabs show light gray text and the selected tab shows white, under a white
        // indicator.
        tabLayout.setTabTextColors(Color.LTGRAY, Color.WHITE);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** 加一个标签（type为样式，只有一种） */
    public void addTab(String title, int type) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Once it is linked, TabLayout rebuilds its tabs from the pager adapter's page titles, so
        // tabs added earlier with addTab are replaced.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }
}
