// Stand-in for MobileIMSDK's LocalDataSender (net.x52im.mobileimsdk.android.core): login, logout and common data.
package net.x52im.mobileimsdk.android.core;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;

public class LocalDataSender {
    /** No open connection to the server (or writing to it failed). */
    public static final int ERR_NOT_CONNECTED = 100;
    /** The socket to ConfigEntity.serverIP:serverPort could not be opened. */
    public static final int ERR_CONNECT_FAILED = 101;
    /** No login, or the server has not accepted it yet. */
    public static final int ERR_NOT_LOGGED_IN = 102;
    /** A required argument was null or empty. */
    public static final int ERR_BAD_ARGUMENT = 103;
    /** ClientCoreSDK.init(Context) was not called (or release() was). */
    public static final int ERR_NOT_INITIALIZED = 104;

    private static final LocalDataSender INSTANCE = new LocalDataSender();

    private LocalDataSender() {
    }

    public static LocalDataSender getInstance() {
        return INSTANCE;
    }

    /** Connects (a fresh connection) and sends the login; the answer comes to ChatBaseEvent.onLoginResponse. */
    public int sendLogin(String loginUserId, String loginToken, String extra) {
        if (!ClientCoreSDK.getInstance().isInitialized()) return ERR_NOT_INITIALIZED;
        if (loginUserId == null || loginUserId.isEmpty()) return ERR_BAD_ARGUMENT;
        return Session.INSTANCE.login(loginUserId, loginToken, extra);
    }

    /** Blocks until the logout is written, then closes the connection. */
    public int sendLoginout() {
        return Session.INSTANCE.logout();
    }

    public int sendCommonData(String dataContent, String toUserId, boolean QoS, String fingerPrint, int typeu) {
        if (!ClientCoreSDK.getInstance().isInitialized()) return ERR_NOT_INITIALIZED;
        if (dataContent == null || toUserId == null || toUserId.isEmpty()) return ERR_BAD_ARGUMENT;
        String fp = fingerPrint == null && QoS ? Protocal.genFingerPrint() : fingerPrint;
        Protocal p = new Protocal(fp, Session.currentUserId(), toUserId, dataContent, typeu, QoS);
        return Session.INSTANCE.sendData(p);
    }
}
