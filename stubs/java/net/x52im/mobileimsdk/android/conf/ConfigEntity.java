// Stand-in for MobileIMSDK's ConfigEntity (net.x52im.mobileimsdk.android.conf): server address and heartbeat profile.
package net.x52im.mobileimsdk.android.conf;

public class ConfigEntity {
    /** Number of heartbeat intervals without any data from the server after which the link counts as lost. */
    private static final int LOST_AFTER_INTERVALS = 3;

    public static String serverIP = "127.0.0.1";
    public static int serverPort = 9903;

    private static volatile int heartbeatSeconds = 5;

    public enum SenseMode {
        MODE_3S(3), MODE_5S(5), MODE_10S(10), MODE_30S(30), MODE_60S(60), MODE_120S(120);

        final int seconds;

        SenseMode(int seconds) {
            this.seconds = seconds;
        }
    }

    public static void setSenseMode(SenseMode mode) {
        heartbeatSeconds = mode.seconds;
    }

    /** Seconds between two keep-alives sent by the client. */
    public static int getHeartbeatSeconds() {
        return heartbeatSeconds;
    }

    /** Milliseconds of silence from the server after which the client closes the link. */
    public static long getConnectionLostMillis() {
        return heartbeatSeconds * 1000L * LOST_AFTER_INTERVALS;
    }
}
