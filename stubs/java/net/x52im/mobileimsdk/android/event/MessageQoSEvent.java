// Stand-in for MobileIMSDK's MessageQoSEvent (net.x52im.mobileimsdk.android.event): delivery outcome of QoS messages.
package net.x52im.mobileimsdk.android.event;

import java.util.ArrayList;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/** Called on the Android main thread. */
public interface MessageQoSEvent {
    /** Messages that got no server ack after all resends, or that the server refused. */
    void messagesLost(ArrayList<Protocal> lostMessages);

    /** The server acknowledged the message with this fingerprint. */
    void messagesBeReceived(String theFingerPrint);
}
