// Stand-in for RainbowAV's IReceiveEventListener (net.x52im.rainbowav.sdk.iface): audio/video signalling callback.
// Audio/video is a device feature; only the interface exists here.
package net.x52im.rainbowav.sdk.iface;

public interface IReceiveEventListener {
    void onReceiveEvent(int command, long fromAccount, byte[] detail);
}
