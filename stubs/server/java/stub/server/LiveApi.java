// Part of the HTTP API stand-in: the endpoints of the live rooms. Rooms live in the Store; a viewer joins a room
// on air, then gets a LiveKit access token (a JWT, HS256) for it; the host uploads a cover (the POST body, kept as
// the stored file cover_<uid>_<digits>.jpg), opens and closes broadcasts and moderates viewers; closing a broadcast
// ends its LiveKit room, a kicked viewer leaves it. Calls that give nothing back answer data "" (the live room's
// callbacks take a non-null text).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stub.server.HttpApiServer.ApiError;
import stub.server.HttpApiServer.Req;

final class LiveApi {
    /** The LiveKit server's API key and secret, which sign the access tokens. */
    static final String API_KEY = "APIrbchat";
    static final String API_SECRET = "rbchat-live-secret";
    /** Ban lengths by banSpeechType: 1 ten minutes, 2 one hour, 3 two hours, 4 for good. */
    private static final long[] BAN_MS = {0, 10 * 60_000L, 60 * 60_000L, 2 * 60 * 60_000L, Long.MAX_VALUE};
    private static final Gson GSON = new Gson();
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();

    static void register(HttpApiServer s) {
        s.route("live/queryLivingList", r -> {
            r.user();
            int pageNo = intParam(r, "pageNo", 1), pageSize = intParam(r, "pageSize", 20);
            List<Map<String, Object>> lists = new ArrayList<>();
            synchronized (s.store()) {
                List<LiveRoom> onAir = new ArrayList<>();
                for (LiveRoom room : s.store().liveRooms()) if (room.onAir()) onAir.add(room);
                onAir.sort(Comparator.comparingInt((LiveRoom room) -> room.liveId).reversed());
                for (int i = (pageNo - 1) * pageSize; i >= 0 && i < onAir.size() && i < pageNo * pageSize; i++)
                    lists.add(roomJson(s.store(), onAir.get(i)));
            }
            return Map.of("lists", lists);
        });
        s.route("live/join/room", r -> {
            User me = self(r);
            synchronized (s.store()) {
                LiveRoom room = onAir(s, r.param("liveRoomCode"), r.param("liveRoomNo"));
                if (room.kickedOut.contains(me.uid)) throw new ApiError(403, "您已被踢出该直播间");
                room.audience.put(me.uid, now());
            }
            return "";
        });
        s.route("live/token", r -> {
            User me = self(r);
            synchronized (s.store()) {
                LiveRoom room = onAir(s, r.param("roomName"), null);
                boolean host = room.hostUid.equals(me.uid);
                if (!host && !room.audience.containsKey(me.uid)) throw new ApiError(403, "请先进入直播间");
                String name = r.param("userName") == null ? me.nickname : r.param("userName");
                return Map.of("token", accessToken(room.liveRoomCode, me.uid, name, host));
            }
        });
        s.route("live/check/create/auth", r -> {
            User me = r.user();
            if (!s.store().isLiveAnchor(me.uid)) throw new ApiError(403, "您还没有开播权限");
            synchronized (s.store()) {
                LiveRoom room = null;
                for (LiveRoom each : s.store().liveRooms()) if (each.hostUid.equals(me.uid) && room == null) room = each;
                if (room == null) {
                    room = new LiveRoom();
                    room.liveRoomCode = "room-" + me.uid;
                    room.hostUid = me.uid;
                    s.store().addLiveRoom(room);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("isExist", room.onAir() ? "1" : "0");
                m.put("liveRoomCode", room.liveRoomCode);
                m.put("liveBroadcastRecord", room.onAir() ? recordJson(s.store(), room) : null);
                return m;
            }
        });
        s.route("live/open/broadcasting", r -> {
            User me = r.user();
            synchronized (s.store()) {
                LiveRoom room = hostedRoom(s, r, me);
                if (r.param("liveRoomTitle") == null || r.param("liveRoomTitle").isBlank()) throw new ApiError(400, "请输入直播标题");
                room.title = r.param("liveRoomTitle");
                if (r.param("liveDescription") != null) room.description = r.param("liveDescription");
                if (s.store().file(r.param("liveCoverUrl")) != null) room.coverUrl = r.param("liveCoverUrl");
                if (!room.onAir()) {
                    room.liveId = s.store().nextLiveId();
                    room.liveRoomNo = "LN-" + room.liveId;
                    room.liveStartTime = now();
                    room.audience.clear();
                    room.kickedOut.clear();
                }
                return recordJson(s.store(), room);
            }
        });
        s.route("live/uploadCover", r -> {
            User me = r.user();
            String name = r.param("file_name");
            if (name == null || !name.matches("cover_" + me.uid + "_\\d+\\.jpg") || r.raw.length == 0) throw new ApiError(400, "封面无效");
            s.store().putFile(name, r.raw);
            return name;
        });
        s.route("live/set/query/function", r -> {
            User me = r.user();
            synchronized (s.store()) {
                LiveRoom room = room(s, r.param("liveRoomCode"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("isStreamer", room.hostUid.equals(me.uid) ? 1 : 0);
                m.put("securityCamera", room.securityCamera);
                m.put("mike", room.mike);
                m.put("roomAdmin", List.of());
                m.put("userId", Integer.parseInt(me.uid));
                m.put("liveRoomCode", room.liveRoomCode);
                m.put("bulletScreen", banned(room, me.uid) ? 1 : 0);
                return m;
            }
        });
        s.route("live/info", r -> {
            r.user();
            synchronized (s.store()) {
                LiveRoom room = onAir(s, r.param("liveRoomCode"), r.param("liveRoomNo"));
                Map<String, Object> m = roomJson(s.store(), room);
                m.put("liveStartTime", room.liveStartTime);
                m.put("liveStatus", 1);
                m.put("avatar", s.store().findByUid(room.hostUid).avatar);
                return m;
            }
        });
        s.route("live/queryAudienceList", r -> {
            r.user();
            int pageNo = intParam(r, "pageNo", 1), pageSize = intParam(r, "pageSize", 20);
            List<Map<String, Object>> lists = new ArrayList<>();
            synchronized (s.store()) {
                LiveRoom room = onAir(s, r.param("liveRoomCode"), r.param("liveRoomNo"));
                List<String> uids = new ArrayList<>(room.audience.keySet());
                for (int i = (pageNo - 1) * pageSize; i >= 0 && i < uids.size() && i < pageNo * pageSize; i++) {
                    User u = s.store().findByUid(uids.get(i));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userId", u.uid);
                    m.put("nickname", u.nickname);
                    m.put("userSex", Integer.parseInt(u.sex));
                    m.put("liveRoomCode", room.liveRoomCode);
                    m.put("joinRoomTime", room.audience.get(u.uid));
                    m.put("audienceStatus", 1);
                    m.put("banSpeech", banned(room, u.uid) ? "1" : "0");
                    m.put("kicOut", "0");
                    lists.add(m);
                }
            }
            return Map.of("lists", lists);
        });
        s.route("live/close/broadcasting", r -> {
            User me = self(r);
            synchronized (s.store()) {
                LiveRoom room = hostedRoom(s, r, me);
                onAir(s, room.liveRoomCode, r.param("liveRoomNo"));
                room.liveRoomNo = "";
                room.audience.clear();
                s.live().end(room.liveRoomCode);
            }
            return "";
        });
        s.route("live/leave/room", r -> {
            User me = self(r);
            synchronized (s.store()) {
                room(s, r.param("liveRoomCode")).audience.remove(me.uid);
            }
            return "";
        });
        s.route("live/set/kicOut", r -> {
            User me = r.user();
            synchronized (s.store()) {
                LiveRoom room = hostedRoom(s, r, me);
                onAir(s, room.liveRoomCode, r.param("liveRoomNo"));
                if (room.audience.remove(r.param("userId")) == null) throw new ApiError(400, "该用户不在直播间");
                room.kickedOut.add(r.param("userId"));
                s.live().remove(room.liveRoomCode, r.param("userId"));
            }
            return "";
        });
        s.route("live/set/banSpeech", r -> {
            User me = r.user();
            int type = intParam(r, "banSpeechType", -1);
            if (type < 0 || type >= BAN_MS.length) throw new ApiError(400, "禁言类型无效");
            synchronized (s.store()) {
                LiveRoom room = hostedRoom(s, r, me);
                String uid = r.param("userId");
                if (s.store().findByUid(uid) == null) throw new ApiError(400, "用户不存在");
                if (type == 0) room.bannedUntil.remove(uid);
                else room.bannedUntil.put(uid, type == 4 ? Long.MAX_VALUE : System.currentTimeMillis() + BAN_MS[type]);
            }
            return "";
        });
    }

    /** The caller, who must be the user the request names in userId (when it names one). */
    private static User self(Req r) {
        User me = r.user();
        if (r.param("userId") != null && !r.param("userId").equals(me.uid)) throw new ApiError(403, "用户信息不符");
        return me;
    }

    private static LiveRoom room(HttpApiServer s, String code) {
        LiveRoom room = s.store().findLiveRoom(code);
        if (room == null) throw new ApiError(404, "直播间不存在");
        return room;
    }

    /** The room, which must be on air, and with the given broadcast number when one is given. */
    private static LiveRoom onAir(HttpApiServer s, String code, String liveRoomNo) {
        LiveRoom room = room(s, code);
        if (!room.onAir() || liveRoomNo != null && !liveRoomNo.equals(room.liveRoomNo)) throw new ApiError(400, "直播已结束");
        return room;
    }

    /** The room of liveRoomCode, which the caller must host. */
    private static LiveRoom hostedRoom(HttpApiServer s, Req r, User me) {
        LiveRoom room = room(s, r.param("liveRoomCode"));
        if (!room.hostUid.equals(me.uid)) throw new ApiError(403, "只有主播可以操作");
        return room;
    }

    private static boolean banned(LiveRoom room, String uid) {
        return room.bannedUntil.getOrDefault(uid, 0L) > System.currentTimeMillis();
    }

    /** A room as the app's LiveHomeBean reads it. */
    private static Map<String, Object> roomJson(Store store, LiveRoom room) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("liveId", room.liveId);
        m.put("liveRoomCode", room.liveRoomCode);
        m.put("liveRoomNo", room.liveRoomNo);
        m.put("liveRoomTitle", room.title);
        m.put("liveDescription", room.description);
        m.put("liveCoverUrl", store.fileUrl(room.coverUrl));
        m.put("liveUserCount", room.audience.size());
        m.put("liveUserId", room.hostUid);
        m.put("nickname", store.findByUid(room.hostUid).nickname);
        return m;
    }

    /** The broadcast on air as the app's LiveRecordEntity reads it. */
    private static Map<String, Object> recordJson(Store store, LiveRoom room) {
        Map<String, Object> m = roomJson(store, room);
        m.put("liveUserId", Integer.parseInt(room.hostUid));
        m.put("liveStartTime", room.liveStartTime);
        m.put("liveStatus", 1);
        return m;
    }

    private static int intParam(Req r, String name, int otherwise) {
        return r.param(name) == null ? otherwise : Integer.parseInt(r.param(name));
    }

    private static String now() {
        return FindApi.formatTime(LocalDateTime.now());
    }

    /** A LiveKit access token: identity (sub) and name of the user, leave to join the room, to publish only for the host. */
    static String accessToken(String roomName, String uid, String name, boolean host) {
        long t = System.currentTimeMillis() / 1000;
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("room", roomName);
        video.put("roomJoin", true);
        video.put("canPublish", host);
        video.put("canSubscribe", true);
        video.put("canPublishData", true);
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", API_KEY);
        claims.put("sub", uid);
        claims.put("name", name);
        claims.put("nbf", t);
        claims.put("exp", t + 6 * 3600);
        claims.put("video", video);
        String signed = B64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + B64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        return signed + "." + sign(signed);
    }

    /** The claims of an access token signed here and not expired, or null. */
    static JsonObject claims(String token) {
        String[] p = token == null ? new String[0] : token.split("\\.");
        // Only the HMAC signature and the expiry are checked here: the header is never read, and
        // neither the issuer nor nbf is looked at, whereas LiveKit's own token verifier also
        // checks the issuer and rejects a token before its not-before time.
        if (p.length != 3 || !sign(p[0] + "." + p[1]).equals(p[2])) return null;
        JsonObject c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        return c.get("exp").getAsLong() > System.currentTimeMillis() / 1000 ? c : null;
    }

    private static String sign(String signed) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(API_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return B64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
