/*
 * Hosts a VideoShortFragment as the whole content view.
 */
package com.zk.rbchat.video;

import android.os.Bundle;

import com.selsatec.android.widget.ActivityRoot;

/**
 * 短视频首页（发现页的“短视频”）：整屏为VideoShortFragment（推荐、附近两个标签）。
 */
public class VideoShortActivity extends ActivityRoot {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Added only on first creation; after recreation the FragmentManager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoShortFragment()).commit();
    }
}
