// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer): a plain player view with
// no decoder; it keeps the source, looping and play/pause state the app sets.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final Set<StandardGSYVideoPlayer> players = Collections.newSetFromMap(new WeakHashMap<>());
    private String url;
    private boolean looping;
    private boolean playing;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void startPlayLogic() {
        playing = url != null;
        players.add(this);
    }

    public void onVideoPause() {
        playing = false;
    }

    public void onVideoResume() {
        playing = url != null;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public static void releaseAll() {
        for (StandardGSYVideoPlayer p : players) p.playing = false;
        players.clear();
    }
}
