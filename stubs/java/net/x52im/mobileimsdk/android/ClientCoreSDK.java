// Stand-in for MobileIMSDK's ClientCoreSDK (net.x52im.mobileimsdk.android): SDK life cycle, event listeners, state queries.
package net.x52im.mobileimsdk.android;

import android.content.Context;

import net.x52im.mobileimsdk.android.core.Session;
import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.mobileimsdk.android.event.MessageQoSEvent;

public class ClientCoreSDK {
    /** Logs every frame (android.util.Log, tag IMLink) when true. */
    public static boolean DEBUG = false;

    private static final ClientCoreSDK INSTANCE = new ClientCoreSDK();

    private volatile boolean initialized;
    private volatile ChatBaseEvent chatBaseEvent;
    private volatile ChatMessageEvent chatMessageEvent;
    private volatile MessageQoSEvent messageQoSEvent;

    private ClientCoreSDK() {
    }

    public static ClientCoreSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The context is only checked for null and not kept, whereas MobileIMSDK's init stores it
        // for getContext(), which this stub lacks.
        if (context == null) throw new IllegalArgumentException("context == null");
        initialized = true;
    }

    /** Closes the connection without events, stops heartbeat and QoS timers, forgets the login. */
    public void release() {
        Session.shutdown();
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoginHasInit() {
        return Session.isLoginHasInit();
    }

    public ChatBaseEvent getChatBaseEvent() { return chatBaseEvent; }
    public void setChatBaseEvent(ChatBaseEvent e) { chatBaseEvent = e; }
    public ChatMessageEvent getChatMessageEvent() { return chatMessageEvent; }
    public void setChatMessageEvent(ChatMessageEvent e) { chatMessageEvent = e; }
    public MessageQoSEvent getMessageQoSEvent() { return messageQoSEvent; }
    public void setMessageQoSEvent(MessageQoSEvent e) { messageQoSEvent = e; }
}
