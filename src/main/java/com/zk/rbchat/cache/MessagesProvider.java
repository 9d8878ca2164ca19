/*
 * Keeps chat messages in memory, one observable list per peer id in a HashMap, each list created
 * on first access. putMessage appends a message and sets whether a time header shows, by comparing
 * its date with the previous message's. Status and red-packet updates find messages by fingerprint
 * across all lists; status changes and removals notify observers, but text updates do not.
 */
package com.zk.rbchat.cache;

import android.content.Context;

import com.selsatec.android.ArrayListObservable;
import com.zk.rbchat.logic.chat_root.model.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 一对一聊天消息缓存：每个好友一个消息列表（本次登录期间保存在内存中），列表变动时通知其观察者。
 */
public class MessagesProvider {
    /** 与上一条消息相隔超过此时长（毫秒）的消息上方显示时间 */
    private static final long SHOW_TIME_GAP = 5 * 60 * 1000;
    /**
     * Keys are peer uids; the group subclass keys them by group id.
     */
    private final Map<String, ArrayListObservable<Message>> chats = new HashMap<>();

    /** 与uid的聊天消息（按时间先后） */
    public ArrayListObservable<Message> getMessages(String uid) {
        // Even a read creates an empty list, so screens can register observers before the first
        // message arrives and stay attached.
        ArrayListObservable<Message> l = chats.get(uid);
        if (l == null)
            chats.put(uid, l = new ArrayListObservable<>());
        return l;
    }

    /** 在与uid的聊天中加入一条消息，notify为true时通知观察者 */
    public void putMessage(String uid, Message m, boolean notify) {
        ArrayListObservable<Message> l = getMessages(uid);
        // The comparison uses the last appended message, which is the latest by date only if
        // messages are added in time order.
        Message last = l.getDataList().isEmpty() ? null : l.get(l.getDataList().size() - 1);
        // With the 300000 ms gap, a message 300000 ms after the previous one gets no time header,
        // one 300001 ms after gets it, and the first message in a chat always gets it.
        m.setShowTopTime(last == null || m.getDate() - last.getDate() > SHOW_TIME_GAP);
        l.getDataList().add(m);
        // With notify false the list changes without observers hearing, and the message itself is
        // passed so observers can react to that one item.
        if (notify)
            l.notifyObservers(m);
    }

    /** 删除与uid的全部聊天消息 */
    public void removeMessages(String uid) {
        // The list object is discarded without notifying its observers; a later getMessages
        // creates a new empty list.
        chats.remove(uid);
    }

    /** 删除与uid的聊天中指纹码为fingerPrint的消息 */
    public void removeMessage(Context context, String uid, String fingerPrint, boolean notify) {
        ArrayListObservable<Message> l = chats.get(uid);
        // Evaluation stops early, so observers are notified only when the list exists, something
        // was removed, and notify is true.
        if (l != null && l.getDataList().removeIf(m -> fingerPrint.equals(m.getFingerPrintOfProtocal())) && notify)
            l.notifyObservers(null);
    }

    /** 指纹码为fingerPrint的消息（红包、转账）的内容改为json（如已领取） */
    public void updateRedPacket(Context context, String fingerPrint, String json) {
        // Observers are not notified here, so the new text shows only when the message view is
        // drawn again.
        Message m = findMessage(fingerPrint);
        if (m != null)
            m.setText(json);
    }

    /** 指纹码为fingerPrint的消息的发送状态设为sendStatus（1 已送达，2 失败）；找到该消息时返回true */
    public boolean updateSendStatus(String fingerPrint, int sendStatus) {
        // Only outgoing messages match; the search stops at the first hit and notifies only the
        // list holding it.
        for (ArrayListObservable<Message> l : chats.values())
            for (Message m : l.getDataList())
                if (m.isOutgoing() && fingerPrint.equals(m.getFingerPrintOfProtocal())) {
                    m.setSendStatus(sendStatus);
                    l.notifyObservers(m);
                    return true;
                }
        return false;
    }

    /**
     * Matches messages of either direction and returns the first hit in HashMap iteration order,
     * which is unspecified.
     */
    private Message findMessage(String fingerPrint) {
        for (ArrayListObservable<Message> l : chats.values())
            for (Message m : l.getDataList())
                if (fingerPrint.equals(m.getFingerPrintOfProtocal()))
                    return m;
        return null;
    }
}
