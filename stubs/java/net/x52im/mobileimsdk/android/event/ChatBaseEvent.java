// Stand-in for MobileIMSDK's ChatBaseEvent (net.x52im.mobileimsdk.android.event): login answer and link loss.
package net.x52im.mobileimsdk.android.event;

/** Called on the Android main thread. */
public interface ChatBaseEvent {
    /** The server's answer to LocalDataSender.sendLogin: 0 = accepted, otherwise refused (e.g. 301 bad token). */
    void onLoginResponse(int errorCode);

    /** The connection was lost (heartbeat timeout, closed by the server, I/O error): -1. */
    void onLinkClose(int errorCode);
}
