package com.zk.rbchat.logic.chat_group.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * 群禁言状态缓存（群id → 是否禁言）。
 */
public class ProhibitSpeechCheckerProvider {
    private static final ProhibitSpeechCheckerProvider instance = new ProhibitSpeechCheckerProvider();
    private final Map<String, Boolean> prohibited = new HashMap<>();

    public static ProhibitSpeechCheckerProvider getInstance() {
        return instance;
    }

    public void clear() {
        prohibited.clear();
    }
}
