/*
 * Keeps a process-wide map from group id to whether the current user is muted in that group; the
 * group chat screen reads it before each send and when it enables its inputs. put overwrites the
 * earlier state and clear empties the whole map.
 */
package com.zk.rbchat.logic.chat_group.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * 本人在各群中的禁言状态（群id → 是否禁言）：取自群列表，禁言变动时（IM typeu 51）更新；被禁言时群聊界面不能发消息。
 */
public class ProhibitSpeechCheckerProvider {
    private static final ProhibitSpeechCheckerProvider instance = new ProhibitSpeechCheckerProvider();
    private final Map<String, Boolean> prohibited = new HashMap<>();

    public static ProhibitSpeechCheckerProvider getInstance() {
        return instance;
    }

    public void put(String gid, boolean prohibit) {
        prohibited.put(gid, prohibit);
    }

    /** 本人在群gid中是否被禁言 */
    public boolean isProhibited(String gid) {
        // A group id that is not in the map counts as not muted, the same as an explicit false.
        return Boolean.TRUE.equals(prohibited.get(gid));
    }

    public void clear() {
        prohibited.clear();
    }
}
