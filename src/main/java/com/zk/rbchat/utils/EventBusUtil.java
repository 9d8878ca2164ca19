/*
 * Thin static wrappers over the default EventBus instance for registering subscribers and posting
 * normal or sticky events.
 */
package com.zk.rbchat.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus的简单封装。
 */
public class EventBusUtil {
    public static void register(Object subscriber) {
        // Checking first avoids the exception EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().register(subscriber);
    }

    public static void unRegister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        // Sticky events stay on the bus, so subscribers registered later still receive the latest
        // one of that type.
        EventBus.getDefault().postSticky(event);
    }
}
