package com.zk.rbchat.logic.chat_friend.vv;

/**
 * 正在进行的音视频聊天界面（IMClientManager.currentVideoChattingActivity，有时即为通话中）。
 */
public interface IVideoActivity {
    /** 通话对方的uid */
    String getPeerUid();

    /** 对方挂断了通话（typeu 35） */
    void onPeerHangUp();
}
