/*
 * Full-screen looping player for one video. A Glide-loaded cover is set as the player's thumbnail
 * and playback starts at once. Taps on the container toggle pause, using the play button's
 * visibility as the state. Every player is released when the screen is destroyed.
 */
package com.zk.rbchat.video;

import android.view.View;
import android.widget.ImageView;

import com.renvovan.rbchat.databinding.ViewPreviewVideoBinding;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.selsatec.android.x.XToolKits;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zk.rbchat.utils.GlideUtil;

/**
 * 播放聊天中分享的短视频（extra media_url为视频地址，first_frame为封面）：循环播放，点画面暂停或接着播。
 */
public class PreviewActivity extends BaseViewBindingActivity<ViewPreviewVideoBinding> {
    @Override
    public void initToolbar() throws Exception {
        // The translucent status bar lets the video fill the screen beneath it.
        XToolKits.setStatusBarTranslucent(this, true);
    }

    @Override
    public void init() {
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.display(this, getIntent().getStringExtra("first_frame"), cover);
        viewBinding.videoPlayer.setThumbImageView(cover);
        viewBinding.videoPlayer.setLooping(true);
        // The true argument turns on the player's cache-while-playing for this url; the title is
        // left empty.
        viewBinding.videoPlayer.setUp(getIntent().getStringExtra("media_url"), true, "");
        viewBinding.videoPlayer.startPlayLogic();
        viewBinding.ivDown.setVisibility(View.GONE);
        viewBinding.btnClose.setOnClickListener(v -> finish());
        viewBinding.videoContainer.setOnClickListener(v -> {
            // The play button's visibility doubles as the state: hidden means playing, so a tap
            // pauses and shows it; visible means paused, so a tap resumes and hides it.
            boolean pause = viewBinding.btnPlay.getVisibility() != View.VISIBLE;
            if (pause)
                viewBinding.videoPlayer.onVideoPause();
            else
                viewBinding.videoPlayer.onVideoResume();
            viewBinding.btnPlay.setVisibility(pause ? View.VISIBLE : View.INVISIBLE);
        });
    }

    @Override
    protected void onDestroy() {
        // Stops and frees every GSY player, this screen's included, before the Activity finishes
        // tearing down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
