// Part of the IM server stand-in (for the MobileIMSDK server): the wire format, one JSON object per line,
// field "t" = frame kind, and the error codes the server answers with.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public final class Wire {
    public static final int OK = 0;
    /** Login refused: unknown uid or wrong/expired token. */
    public static final int LOGIN_REFUSED = 301;
    /** Data sent before a successful login. */
    public static final int NOT_LOGGED_IN = 302;
    /** toUserId is neither a user nor a group. */
    public static final int UNKNOWN_TARGET = 303;
    /** Group message from someone who is not a member of that group. */
    public static final int NOT_GROUP_MEMBER = 304;
    /** The receiver has blocked the sender. */
    public static final int BLOCKED = 306;
    /** Group message from a member muted in that group. */
    public static final int MUTED = 307;
    /** Unreadable frame, unknown kind, or a second login on one connection. */
    public static final int BAD_FRAME = 305;

    /** Sender id of server-originated messages. */
    public static final String SYSTEM_UID = "0";
    /** typeu of the forced sign-out message. */
    public static final int TYPEU_KICKED = 20;

    private Wire() {
    }

    static String newFp() {
        return UUID.randomUUID().toString();
    }

    static JsonObject frame(String kind) {
        JsonObject f = new JsonObject();
        f.addProperty("t", kind);
        return f;
    }

    static JsonObject data(String fp, String from, int typeu, String data, boolean qos) {
        JsonObject f = frame("data");
        f.addProperty("fp", fp);
        f.addProperty("from", from);
        f.addProperty("qos", qos);
        f.addProperty("typeu", typeu);
        f.addProperty("data", data);
        return f;
    }

    static JsonObject ack(String fp) {
        JsonObject f = frame("ack");
        f.addProperty("fp", fp);
        return f;
    }

    static JsonObject loginAnswer(int code) {
        JsonObject f = frame("login_r");
        f.addProperty("code", code);
        return f;
    }

    static JsonObject error(int code, String msg, String fp) {
        JsonObject f = frame("err");
        f.addProperty("code", code);
        f.addProperty("msg", msg);
        if (fp != null) f.addProperty("fp", fp);
        return f;
    }

    static String str(JsonObject f, String key) {
        JsonElement e = f.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject f, String key, int dflt) {
        JsonElement e = f.get(key);
        return e == null || e.isJsonNull() ? dflt : e.getAsInt();
    }

    static boolean flag(JsonObject f, String key) {
        JsonElement e = f.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
