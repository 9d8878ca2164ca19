// Stand-in for MobileIMSDK's Protocal (net.x52im.mobileimsdk.server.protocal): one common-data message and its fingerprint.
package net.x52im.mobileimsdk.server.protocal;

import java.util.UUID;

/**
 * Unlike MobileIMSDK's Protocal, this stub carries no protocol type field, only common data.
 */
public class Protocal {
    private final String fp;
    private final String from;
    private final String to;
    private final String dataContent;
    private final int typeu;
    private final boolean QoS;

    public Protocal(String fp, String from, String to, String dataContent, int typeu, boolean QoS) {
        this.fp = fp;
        this.from = from;
        this.to = to;
        this.dataContent = dataContent;
        this.typeu = typeu;
        this.QoS = QoS;
    }

    /** A new unique message id. */
    public static String genFingerPrint() {
        return UUID.randomUUID().toString();
    }

    public String getFp() { return fp; }
    public String getTo() { return to; }
    public String getDataContent() { return dataContent; }
    public int getTypeu() { return typeu; }
    public boolean isQoS() { return QoS; }

    @Override
    public String toString() {
        return "Protocal{fp=" + fp + ", from=" + from + ", to=" + to + ", typeu=" + typeu + ", QoS=" + QoS + "}";
    }
}
