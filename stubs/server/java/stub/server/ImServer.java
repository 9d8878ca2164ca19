// Stand-in for the app's IM server (the MobileIMSDK server side), a LineServer. Checks login tokens with the Store,
// relays common data to users and groups, keeps messages for offline users, acks QoS messages, answers heartbeats,
// and lets callers push system messages.
// Data to the server itself ("0") is a command: typeu 5 {"friendUid"} files a friend request, which reaches that
// user as typeu 7 with the requester's data, or is refused to the sender as typeu 6 {"errorMsg"}. A user's
// messages to someone who blocked them, and a muted member's group messages, are refused. An official account
// answers what is sent to it (FindPagesApi).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.SocketException;

public final class ImServer extends LineServer {
    private final Store store;
    private final Delivery delivery = new Delivery();

    /** port 0 = any free port. */
    public ImServer(Store store, int port) {
        super(port);
        this.store = store;
    }

    /** A server-originated QoS message (sender "0"); kept until the next login when the user is offline. */
    public void push(String toUid, int typeu, String dataContent) {
        send(Wire.SYSTEM_UID, toUid, typeu, dataContent);
    }

    /** Like push, from a service account (such as the pay notices' "10002"). */
    public void send(String from, String toUid, int typeu, String dataContent) {
        if (store.findByUid(toUid) == null) throw new IllegalArgumentException("unknown uid " + toUid);
        delivery.deliver(toUid, Wire.data(Wire.newFp(), from, typeu, dataContent, true));
    }

    public boolean isOnline(String uid) {
        return delivery.isOnline(uid);
    }

    /** Messages waiting for the user's next login. */
    public int pendingFor(String uid) {
        return delivery.waitingFor(uid);
    }

    @Override
    void left(Conn c) {
        delivery.left(c);
    }

    @Override
    boolean handle(Conn c, JsonObject f) throws SocketException {
        switch (String.valueOf(Wire.str(f, "t"))) {
            case "hb":
                c.send(Wire.frame("hb"));
                return true;
            case "login":
                return login(c, f);
            case "data":
                relay(c, f);
                return true;
            case "ack":
                delivery.acked(c, Wire.str(f, "fp"));
                return true;
            case "logout":
                return false;
            default:
                c.send(Wire.error(Wire.BAD_FRAME, "unknown frame kind", null));
                return true;
        }
    }

    private boolean login(Conn c, JsonObject f) throws SocketException {
        if (c.uid != null) {
            c.send(Wire.error(Wire.BAD_FRAME, "already logged in on this connection", null));
            return true;
        }
        String uid = Wire.str(f, "uid");
        if (store.findByUid(uid) == null || !store.checkToken(uid, Wire.str(f, "token"))) {
            c.send(Wire.loginAnswer(Wire.LOGIN_REFUSED));
            return false;
        }
        int hb = Wire.num(f, "hb", 0);
        c.socket.setSoTimeout(hb > 0 ? hb * 3000 + 2000 : 0);
        delivery.arrived(c, uid);
        return true;
    }

    private void relay(Conn c, JsonObject f) {
        String fp = Wire.str(f, "fp");
        boolean qos = Wire.flag(f, "qos");
        if (c.uid == null) {
            c.send(Wire.error(Wire.NOT_LOGGED_IN, "not logged in", fp));
            return;
        }
        if (fp == null) fp = Wire.newFp();
        if (qos && c.wasAccepted(fp)) { // a resend whose ack got lost
            c.send(Wire.ack(fp));
            return;
        }
        String to = Wire.str(f, "to");
        JsonObject out = Wire.data(fp, c.uid, Wire.num(f, "typeu", 0), Wire.str(f, "data"), qos);
        if (Wire.SYSTEM_UID.equals(to) && Wire.num(f, "typeu", 0) == 5) {
            requestFriend(c.uid, Wire.str(f, "data"));
        } else if (store.isBlocked(to, c.uid)) {
            c.send(Wire.error(Wire.BLOCKED, "blocked by " + to, fp));
            return;
        } else if (store.findGroup(to) != null) {
            if (!store.isGroupMember(to, c.uid)) {
                c.send(Wire.error(Wire.NOT_GROUP_MEMBER, "not a member of group " + to, fp));
                return;
            }
            if (Wire.num(f, "typeu", 0) == 45 && store.isMuted(to, c.uid)) {
                c.send(Wire.error(Wire.MUTED, "muted in group " + to, fp));
                return;
            }
            store.shareByMessage(c.uid, to, Wire.str(f, "data"));
            for (User m : store.groupMembers(to)) {
                if (!m.uid.equals(c.uid)) delivery.deliver(m.uid, out.deepCopy());
            }
        } else if (FindPagesApi.account(store, to) != null) {
            if (Wire.num(f, "typeu", 0) == 3) send(to, c.uid, 3, FindPagesApi.answer(store, c.uid, FindPagesApi.account(store, to), Wire.str(f, "data")));
        } else if (store.findByUid(to) != null) {
            store.shareByMessage(c.uid, to, Wire.str(f, "data"));
            delivery.deliver(to, out);
        } else {
            c.send(Wire.error(Wire.UNKNOWN_TARGET, "unknown target " + to, fp));
            return;
        }
        if (qos) {
            c.markAccepted(fp);
            c.send(Wire.ack(fp));
        }
    }

    private void requestFriend(String from, String data) {
        String to;
        try {
            to = JsonParser.parseString(data).getAsJsonObject().get("friendUid").getAsString();
        } catch (RuntimeException unreadable) {
            to = null;
        }
        String refusal = store.requestFriend(from, to);
        JsonObject error = new JsonObject();
        error.addProperty("errorMsg", refusal);
        if (refusal != null) push(from, 6, error.toString());
        else push(to, 7, new Gson().toJson(HttpApiServer.userJson(store.findByUid(from))));
    }
}
