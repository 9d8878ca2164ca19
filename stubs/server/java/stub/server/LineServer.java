// Part of the server stand-ins (ImServer, LiveServer): plain TCP on 127.0.0.1, one JSON object per line (see Wire),
// a thread per connection.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LineServer {
    private static final int PRE_LOGIN_TIMEOUT_MS = 60_000;

    private final int requestedPort;
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    private volatile ServerSocket listener;

    /** port 0 = any free port. */
    LineServer(int port) {
        this.requestedPort = port;
    }

    public synchronized void start() throws IOException {
        if (listener != null) return;
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        // Listens on loopback only and speaks plain TCP lines, whereas a LiveKit server, which
        // LiveServer stands in for on this base, takes its clients over WebSocket signalling.
        ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort));
        listener = ss;
        thread(() -> acceptLoop(ss), "accept").start();
    }

    public synchronized void stop() {
        ServerSocket ss = listener;
        listener = null;
        if (ss != null) {
            try {
                ss.close();
            } catch (IOException ignored) {
            }
        }
        for (Conn c : conns) c.close();
    }

    public int port() {
        ServerSocket ss = listener;
        return ss == null ? -1 : ss.getLocalPort();
    }

    /** Handles one frame; false when the connection is to end. */
    abstract boolean handle(Conn c, JsonObject f) throws IOException;

    /** The connection ended. */
    abstract void left(Conn c);

    private void acceptLoop(ServerSocket ss) {
        while (!ss.isClosed()) {
            try {
                Socket s = ss.accept();
                s.setTcpNoDelay(true);
                s.setSoTimeout(PRE_LOGIN_TIMEOUT_MS);
                Conn c = new Conn(s);
                conns.add(c);
                thread(() -> serve(c), "conn").start();
            } catch (IOException e) {
                if (!ss.isClosed()) continue;
            }
        }
    }

    private void serve(Conn c) {
        try {
            String line;
            while ((line = c.in.readLine()) != null) {
                if (line.isEmpty()) continue;
                JsonObject f;
                try {
                    f = JsonParser.parseString(line).getAsJsonObject();
                } catch (RuntimeException bad) {
                    c.send(Wire.error(Wire.BAD_FRAME, "unreadable frame", null));
                    continue;
                }
                if (!handle(c, f)) break;
            }
        } catch (IOException e) {
            // closed, reset or heartbeat timeout
        } finally {
            left(c);
            c.close();
            conns.remove(c);
        }
    }

    private Thread thread(Runnable r, String name) {
        Thread t = new Thread(r, getClass().getSimpleName() + "-" + name);
        t.setDaemon(true);
        return t;
    }
}
