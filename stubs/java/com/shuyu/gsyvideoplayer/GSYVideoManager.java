// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager): the global player manager; a plain
// stand-in with no playback, it lets every player view stop.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer.releaseAll();
    }
}
