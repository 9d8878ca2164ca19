// Stand-in for the LiveKit server (rbchat.live.url), a LineServer. A client joins with the access token that
// live/token signed (identity, name, room, grants); the server keeps each room's participants and their published
// tracks (records only: no media) and relays joins, leaves, tracks and data between them. The HTTP API ends a
// room (broadcast closed) or removes a participant (kicked out).
// Client: join{token} (answer joined{id,name,peers:[{id,name,tracks}]} or err), pub{sid,name,src}, unpub{sid},
// data{topic,data (Base64)}. Server: in{id,name}, out{id}, pub/unpub{id,…}, data{from,topic,data}, bye{reason}.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LiveServer extends LineServer {
    private static final class Peer {
        final Conn conn;
        final String id, name, room;
        final boolean canPublish, canPublishData;
        final Map<String, JsonObject> tracks = new LinkedHashMap<>();

        Peer(Conn conn, JsonObject claims, JsonObject grants) {
            this.conn = conn;
            id = Wire.str(claims, "sub");
            name = Wire.str(claims, "name");
            room = Wire.str(grants, "room");
            canPublish = Wire.flag(grants, "canPublish");
            canPublishData = Wire.flag(grants, "canPublishData");
        }

        JsonObject json(String kind) {
            JsonObject f = Wire.frame(kind);
            f.addProperty("id", id);
            f.addProperty("name", name);
            return f;
        }
    }

    /** Room name to its participants by identity. */
    private final Map<String, Map<String, Peer>> rooms = new HashMap<>();
    private final Map<Conn, Peer> peers = new HashMap<>();

    public LiveServer(int port) {
        super(port);
    }

    /** Ends the room: each participant is let go with reason "room_deleted". */
    public synchronized void end(String room) {
        for (Peer p : new ArrayList<>(room(room).values())) drop(p, "room_deleted");
    }

    /** Lets the participant go with reason "participant_removed"; the others see them leave. */
    public synchronized void remove(String room, String id) {
        Peer p = room(room).get(id);
        if (p == null) return;
        drop(p, "participant_removed");
        others(p, p.json("out"));
    }

    @Override
    synchronized boolean handle(Conn c, JsonObject f) throws IOException {
        Peer p = peers.get(c);
        String kind = String.valueOf(Wire.str(f, "t"));
        if (p == null) return kind.equals("join") && join(c, Wire.str(f, "token"));
        if (kind.equals("pub") && p.canPublish) {
            f.addProperty("id", p.id);
            p.tracks.put(Wire.str(f, "sid"), f);
        } else if (kind.equals("unpub") && p.tracks.remove(Wire.str(f, "sid")) != null) {
            f.addProperty("id", p.id);
        } else if (kind.equals("data") && p.canPublishData) {
            f.addProperty("from", p.id);
        } else {
            c.send(Wire.error(Wire.BAD_FRAME, "not allowed: " + kind, null));
            return true;
        }
        others(p, f);
        return true;
    }

    @Override
    synchronized void left(Conn c) {
        Peer p = peers.get(c);
        if (p == null) return;
        drop(p, null);
        others(p, p.json("out"));
    }

    private boolean join(Conn c, String token) throws IOException {
        JsonObject claims = LiveApi.claims(token);
        JsonObject grants = claims == null ? null : claims.getAsJsonObject("video");
        if (grants == null || !Wire.flag(grants, "roomJoin") || Wire.str(grants, "room") == null) {
            c.send(Wire.error(Wire.LOGIN_REFUSED, "invalid access token", null));
            return false;
        }
        Peer p = new Peer(c, claims, grants);
        Peer old = room(p.room).get(p.id);
        if (old != null) drop(old, "duplicate_identity");
        JsonObject joined = p.json("joined");
        JsonArray list = new JsonArray();
        for (Peer o : room(p.room).values()) {
            JsonObject j = o.json("in");
            JsonArray tracks = new JsonArray();
            o.tracks.values().forEach(tracks::add);
            j.add("tracks", tracks);
            list.add(j);
        }
        joined.add("peers", list);
        c.socket.setSoTimeout(0);
        peers.put(c, p);
        room(p.room).put(p.id, p);
        c.send(joined);
        if (old == null) others(p, p.json("in"));
        return true;
    }

    /** Takes the participant out of its room; a reason is sent to it before its connection is closed. */
    private void drop(Peer p, String reason) {
        peers.remove(p.conn);
        room(p.room).remove(p.id, p);
        if (reason == null) return;
        JsonObject bye = Wire.frame("bye");
        bye.addProperty("reason", reason);
        p.conn.send(bye);
        p.conn.close();
    }

    private void others(Peer p, JsonObject f) {
        for (Peer o : room(p.room).values()) if (o != p) o.conn.send(f);
    }

    private Map<String, Peer> room(String name) {
        return rooms.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }
}
