/*
 * Holds a set of fingerprint strings for messages being revoked; clear empties it.
 */
package com.zk.rbchat.logic.chat_root.impl;

import java.util.HashSet;
import java.util.Set;

/**
 * 正在撤回中的消息（指纹码）记录。
 */
public class MessageRevokingManager {
    private final Set<String> revoking = new HashSet<>();

    public void clear() {
        revoking.clear();
    }
}
