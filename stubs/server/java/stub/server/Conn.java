// Part of the IM server stand-in: one client connection (socket, logged-in uid, messages awaiting the client's ack).
package stub.server;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class Conn {
    final Socket socket;
    final BufferedReader in;
    private final OutputStream out;
    /** Set once the login is accepted. */
    volatile String uid;
    /** QoS messages written to this client and not yet acked, by fingerprint; guarded by Delivery. */
    final Map<String, JsonObject> unacked = new LinkedHashMap<>();
    /** Fingerprints of QoS messages accepted from this client, to ack resends without relaying them twice. */
    private final Set<String> accepted = Collections.newSetFromMap(new LinkedHashMap<String, Boolean>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
            return size() > 1000;
        }
    });

    Conn(Socket socket) throws IOException {
        this.socket = socket;
        this.in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        this.out = socket.getOutputStream();
    }

    /** False when the write failed (the connection is then closed). */
    synchronized boolean send(JsonObject frame) {
        try {
            out.write((frame.toString() + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    boolean wasAccepted(String fp) {
        return accepted.contains(fp);
    }

    void markAccepted(String fp) {
        accepted.add(fp);
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
