// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener.VideoAllCallBack): player event callbacks
// (the app only clears them).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
