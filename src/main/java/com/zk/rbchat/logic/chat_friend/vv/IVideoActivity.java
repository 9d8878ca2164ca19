package com.zk.rbchat.logic.chat_friend.vv;

/**
 * 正在进行的音视频聊天界面。
 */
public interface IVideoActivity {
}
