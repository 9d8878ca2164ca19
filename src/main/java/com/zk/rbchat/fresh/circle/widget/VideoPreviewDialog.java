/*
 * Shows a full-screen black DialogFragment that plays the video named by its "url" argument in a
 * loop. A tap anywhere on the background dismisses it.
 */
package com.zk.rbchat.fresh.circle.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 全屏播放参数url的视频（循环播放），点击关闭。
 */
public class VideoPreviewDialog extends DialogFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        root.setOnClickListener(v -> dismiss());
        VideoView video = new VideoView(requireContext());
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // requireArguments throws if the fragment was created without an arguments bundle. A
        // bundle without "url" just leaves a black screen that can still be dismissed.
        String url = requireArguments().getString("url");
        if (url != null) {
            video.setVideoPath(url);
            // Looping is set in the prepared listener because the MediaPlayer only becomes
            // available once the path is prepared. VideoView holds the start call below until
            // preparation finishes.
            video.setOnPreparedListener(mp -> mp.setLooping(true));
            video.start();
        }
        return root;
    }
}
