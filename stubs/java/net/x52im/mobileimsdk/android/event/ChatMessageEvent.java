// Stand-in for MobileIMSDK's ChatMessageEvent (net.x52im.mobileimsdk.android.event): incoming data and server errors.
package net.x52im.mobileimsdk.android.event;

/** Called on the Android main thread. */
public interface ChatMessageEvent {
    /** A message relayed (or pushed, userId "0") by the server. The spelling is the SDK's. */
    void onRecieveMessage(String fingerPrintOfProtocal, String userId, String dataContent, int typeu);

    /** The server refused something (not logged in, unknown target, not a group member, ...). */
    void onErrorResponse(int errorCode, String errorMsg);
}
