// Part of the IM server stand-in: who is online, and per-user queues of messages kept while the user is
// offline (delivered in order at the next login). A QoS message counts as delivered once the client acks it.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Delivery {
    private final Map<String, Conn> online = new HashMap<>();
    private final Map<String, ArrayDeque<JsonObject>> offline = new HashMap<>();

    synchronized void deliver(String uid, JsonObject f) {
        Conn c = online.get(uid);
        if (c != null && c.send(f)) {
            if (Wire.flag(f, "qos")) c.unacked.put(Wire.str(f, "fp"), f);
            return;
        }
        offline.computeIfAbsent(uid, k -> new ArrayDeque<>()).addLast(f);
    }

    /** Registers an accepted login: kicks an older connection of the uid, answers OK, then hands over what waits. */
    synchronized void arrived(Conn c, String uid) {
        c.uid = uid;
        Conn old = online.put(uid, c);
        List<JsonObject> waiting = new ArrayList<>();
        if (old != null) {
            waiting.addAll(old.unacked.values());
            old.unacked.clear();
            old.send(Wire.data(Wire.newFp(), Wire.SYSTEM_UID, Wire.TYPEU_KICKED, "signed in on another device", false));
            old.close();
        }
        c.send(Wire.loginAnswer(Wire.OK));
        ArrayDeque<JsonObject> q = offline.remove(uid);
        if (q != null) waiting.addAll(q);
        for (JsonObject f : waiting) deliver(uid, f);
    }

    /** The connection ended: unacked messages go back to the front of the user's offline queue. */
    synchronized void left(Conn c) {
        String uid = c.uid;
        if (uid != null && online.get(uid) == c) {
            online.remove(uid);
            ArrayDeque<JsonObject> q = offline.computeIfAbsent(uid, k -> new ArrayDeque<>());
            List<JsonObject> back = new ArrayList<>(c.unacked.values());
            for (int i = back.size() - 1; i >= 0; i--) q.addFirst(back.get(i));
            if (q.isEmpty()) offline.remove(uid);
        }
        c.unacked.clear();
    }

    synchronized void acked(Conn c, String fp) {
        c.unacked.remove(fp);
    }

    synchronized boolean isOnline(String uid) {
        return online.containsKey(uid);
    }

    synchronized int waitingFor(String uid) {
        ArrayDeque<JsonObject> q = offline.get(uid);
        return q == null ? 0 : q.size();
    }
}
