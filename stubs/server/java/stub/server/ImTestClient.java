// Part of the IM server stand-in: a second IM connection for tests, speaking the same line protocol as
// the MobileIMSDK client stand-in. QoS messages it receives are acked automatically.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ImTestClient implements AutoCloseable {
    public static final class Msg {
        public final String fp;
        public final String from;
        public final int typeu;
        public final String data;

        Msg(String fp, String from, int typeu, String data) {
            this.fp = fp;
            this.from = from;
            this.typeu = typeu;
            this.data = data;
        }

        @Override
        public String toString() {
            return "Msg{from=" + from + ", typeu=" + typeu + ", data=" + data + ", fp=" + fp + "}";
        }
    }

    /** Messages relayed or pushed to this client, in arrival order. */
    public final BlockingQueue<Msg> received = new LinkedBlockingQueue<>();
    /** Error responses as "code: message". */
    public final BlockingQueue<String> errors = new LinkedBlockingQueue<>();
    /** Fingerprints the server acked. */
    public final BlockingQueue<String> acks = new LinkedBlockingQueue<>();
    private final BlockingQueue<Integer> loginAnswers = new LinkedBlockingQueue<>();
    private final Conn conn;

    public ImTestClient(int port) throws IOException {
        conn = new Conn(new Socket("127.0.0.1", port));
        Thread t = new Thread(this::readLoop, "im-test-client");
        t.setDaemon(true);
        t.start();
    }

    /** Sends the login and waits (5 s) for the answer: 0 ok, Wire.LOGIN_REFUSED, or -1 on no answer. */
    public int login(String uid, String token) throws InterruptedException {
        JsonObject f = Wire.frame("login");
        f.addProperty("uid", uid);
        f.addProperty("token", token);
        conn.send(f);
        Integer code = loginAnswers.poll(5, TimeUnit.SECONDS);
        return code == null ? -1 : code;
    }

    /** Sends common data with QoS; returns the fingerprint (its ack arrives in acks). */
    public String send(String toUid, int typeu, String data) {
        String fp = Wire.newFp();
        JsonObject f = Wire.frame("data");
        f.addProperty("fp", fp);
        f.addProperty("to", toUid);
        f.addProperty("qos", true);
        f.addProperty("typeu", typeu);
        f.addProperty("data", data);
        conn.send(f);
        return fp;
    }

    /** The next received message, or null after timeoutMs. */
    public Msg next(long timeoutMs) throws InterruptedException {
        return received.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() {
        conn.close();
    }

    private void readLoop() {
        try {
            String line;
            while ((line = conn.in.readLine()) != null) {
                JsonObject f = JsonParser.parseString(line).getAsJsonObject();
                switch (String.valueOf(Wire.str(f, "t"))) {
                    case "login_r": loginAnswers.add(Wire.num(f, "code", -1)); break;
                    case "ack": acks.add(Wire.str(f, "fp")); break;
                    case "err": errors.add(Wire.num(f, "code", -1) + ": " + Wire.str(f, "msg")); break;
                    case "data": onData(f); break;
                    default: break;
                }
            }
        } catch (IOException | RuntimeException e) {
            // connection closed
        }
    }

    private void onData(JsonObject f) {
        String fp = Wire.str(f, "fp");
        if (fp != null && Wire.flag(f, "qos")) conn.send(Wire.ack(fp));
        received.add(new Msg(fp, Wire.str(f, "from"), Wire.num(f, "typeu", -1), Wire.str(f, "data")));
    }
}
