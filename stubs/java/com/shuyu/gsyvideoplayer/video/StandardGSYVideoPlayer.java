// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer): a plain player view with
// no decoder; it keeps the source, looping and play state the app sets, and shows the thumb view until played.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    private static final Set<StandardGSYVideoPlayer> players = Collections.newSetFromMap(new WeakHashMap<>());
    private String url;
    private boolean looping;
    private int state = CURRENT_STATE_NORMAL;
    private View thumb;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setThumbImageView(View view) {
        if (thumb != null) removeView(thumb);
        thumb = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setState(state);
    }

    public void startPlayLogic() {
        setState(url != null ? CURRENT_STATE_PLAYING : CURRENT_STATE_NORMAL);
        players.add(this);
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) state = CURRENT_STATE_PAUSE;
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) state = CURRENT_STATE_PLAYING;
    }

    public int getCurrentState() {
        return state;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    private void setState(int state) {
        this.state = state;
        if (thumb != null) thumb.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
    }

    public static void releaseAll() {
        for (StandardGSYVideoPlayer p : players) p.setState(CURRENT_STATE_NORMAL);
        players.clear();
    }
}
