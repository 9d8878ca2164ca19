/*
 * Lays out up to nine square thumbnails in a three-column grid and loads each URL through
 * GlideUtil. Every call to setUrls rebuilds the children from scratch, and all thumbnails share
 * one click listener.
 */
package com.zk.rbchat.fresh.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.OtherUtil;

import java.util.List;

/**
 * 动态的图片宫格：每行3张，最多9张；点任一张回调OnClickListener。
 */
public class NineGridView extends GridLayout {
    public static final int MAX = 9;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    /**
     * Old thumbnails are cleared first, so a null list leaves the grid empty. Items past the ninth
     * are ignored, so 11 URLs give three full rows.
     */
    public void setUrls(List<String> urls, OnClickListener listener) {
        removeAllViews();
        if (urls == null)
            return;
        int size = OtherUtil.dip2px(getContext(), 80);
        int gap = OtherUtil.dip2px(getContext(), 3);
        for (int i = 0; i < urls.size() && i < MAX; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(0, 0, gap, gap);
            iv.setOnClickListener(listener);
            addView(iv, lp);
            GlideUtil.display(getContext(), urls.get(i), iv);
        }
    }
}
