// Stand-in for MobileIMSDK's client TCP transport: one plain socket, one JSON object per line,
// a reader thread, a writer thread, the keep-alive sender and the link-loss watchdog.
package net.x52im.mobileimsdk.android.core;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.conf.ConfigEntity;

final class Link {
    interface Listener {
        void onFrame(Link link, JsonObject frame);

        /** lost = closed by the other side, an I/O error or the watchdog, not by close(). */
        void onClosed(Link link, boolean lost);
    }

    private static final String TAG = "IMLink";
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final Socket socket;
    private final OutputStream out;
    private final Listener listener;
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> daemon(r, "im-writer"));
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "im-heartbeat"));
    private volatile long lastReceived = System.currentTimeMillis();
    private volatile boolean closed;

    private Link(Socket socket, Listener listener) throws IOException {
        this.socket = socket;
        this.out = socket.getOutputStream();
        this.listener = listener;
    }

    static Link open(String host, int port, Listener listener) throws IOException {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            s.setTcpNoDelay(true);
            Link link = new Link(s, listener);
            link.startThreads();
            return link;
        } catch (IOException e) {
            s.close();
            throw e;
        }
    }

    private void startThreads() {
        daemon(this::readLoop, "im-reader").start();
        long beat = ConfigEntity.getHeartbeatSeconds() * 1000L;
        timer.scheduleAtFixedRate(() -> send(Frames.of("hb")), beat, beat, TimeUnit.MILLISECONDS);
        timer.scheduleWithFixedDelay(this::watchdog, 500, 500, TimeUnit.MILLISECONDS);
    }

    private void watchdog() {
        if (System.currentTimeMillis() - lastReceived > ConfigEntity.getConnectionLostMillis()) {
            debug("no data from the server within the timeout, closing");
            shut(true);
        }
    }

    private void readLoop() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                lastReceived = System.currentTimeMillis();
                if (line.isEmpty()) continue;
                debug("<< " + line);
                JsonObject frame;
                try {
                    frame = JsonParser.parseString(line).getAsJsonObject();
                } catch (RuntimeException bad) {
                    debug("bad frame ignored: " + line);
                    continue;
                }
                listener.onFrame(this, frame);
            }
        } catch (IOException e) {
            debug("read ended: " + e);
        }
        shut(true);
    }

    /** Queues the frame for writing; null when the link is closed. */
    Future<Boolean> send(JsonObject frame) {
        if (closed) return null;
        String line = frame.toString() + "\n";
        try {
            return writer.submit(() -> {
                try {
                    out.write(line.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    debug(">> " + line.trim());
                    return true;
                } catch (IOException e) {
                    shut(true);
                    return false;
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException e) {
            return null;
        }
    }

    boolean isOpen() {
        return !closed;
    }

    /** Closes without reporting a lost link (callers wait for frames they need flushed). */
    void close() {
        shut(false);
    }

    private void shut(boolean lost) {
        synchronized (this) {
            if (closed) return;
            closed = true;
        }
        timer.shutdown();
        writer.shutdown();
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        listener.onClosed(this, lost);
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static void debug(String s) {
        if (ClientCoreSDK.DEBUG) Log.d(TAG, s);
    }
}
