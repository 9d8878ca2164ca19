// Shared data store behind the server stand-ins (the app's IM server and HTTP API): users, friendships,
// groups and login tokens, in memory, seeded from seed.json on the class path. Thread-safe: every method
// locks this Store; callers that change User/Group fields hold the same monitor.
package stub.server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    private static final class Seed {
        List<User> users = new ArrayList<>();
        List<LiveRoom> liveRooms = new ArrayList<>();
        List<String> liveAnchors = new ArrayList<>();
        List<List<String>> friendships = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        App app = new App();
        Map<String, String> wechatCodes = new HashMap<>();
    }

    /** The newest client release the update check offers. */
    public static final class App {
        public int latestVersionCode;
        public String apkUrl = "";
        public String fileSize = "";
        public String content = "";
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, LiveRoom> liveRooms = new LinkedHashMap<>();
    private final Set<String> liveAnchors = new HashSet<>();
    private int lastLiveId;
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final App app;
    private final Map<String, String> wechatCodes;

    /** Loads /seed.json from the class path. */
    public Store() {
        this(openSeed());
    }

    public Store(Reader seedJson) {
        Seed seed = new Gson().fromJson(seedJson, Seed.class);
        for (LiveRoom room : seed.liveRooms) addLiveRoom(room);
        liveAnchors.addAll(seed.liveAnchors);
        app = seed.app;
        wechatCodes = seed.wechatCodes;
        for (User u : seed.users) {
            if (u.uid == null || users.putIfAbsent(u.uid, u) != null) throw new IllegalStateException("bad or repeated uid " + u.uid);
        }
        for (List<String> pair : seed.friendships) {
            if (pair.size() != 2 || !users.containsKey(pair.get(0)) || !users.containsKey(pair.get(1))) {
                throw new IllegalStateException("bad friendship " + pair);
            }
            friends.computeIfAbsent(pair.get(0), k -> new LinkedHashSet<>()).add(pair.get(1));
            friends.computeIfAbsent(pair.get(1), k -> new LinkedHashSet<>()).add(pair.get(0));
        }
        for (Group g : seed.groups) {
            if (g.gid == null || users.containsKey(g.gid) || groups.putIfAbsent(g.gid, g) != null) throw new IllegalStateException("bad gid " + g.gid);
            if (!g.members.contains(g.owner) || !users.keySet().containsAll(g.members)) throw new IllegalStateException("bad members " + g);
        }
    }

    private static Reader openSeed() {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json not on the class path");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User findByUid(String uid) {
        return uid == null ? null : users.get(uid);
    }

    /** Matches the account name or the mail address. */
    public synchronized User findByAccount(String accountOrMail) {
        for (User u : users.values()) {
            if (accountOrMail != null && (accountOrMail.equals(u.account) || accountOrMail.equalsIgnoreCase(u.mail))) return u;
        }
        return null;
    }

    /** The user when the password matches, else null. */
    public synchronized User authenticate(String accountOrMail, String password) {
        User u = findByAccount(accountOrMail);
        return u != null && u.password != null && u.password.equals(password) ? u : null;
    }

    public synchronized List<User> friendsOf(String uid) {
        List<User> out = new ArrayList<>();
        for (String f : friends.getOrDefault(uid, Set.of())) out.add(users.get(f));
        return out;
    }

    public synchronized boolean areFriends(String a, String b) {
        return friends.getOrDefault(a, Set.of()).contains(b);
    }

    public synchronized List<Group> groups() {
        return new ArrayList<>(groups.values());
    }

    public synchronized List<Group> groupsOf(String uid) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) if (g.members.contains(uid)) out.add(g);
        return out;
    }

    public synchronized Group findGroup(String gid) {
        return gid == null ? null : groups.get(gid);
    }

    /** Members in join order; empty for an unknown gid. */
    public synchronized List<User> groupMembers(String gid) {
        List<User> out = new ArrayList<>();
        Group g = groups.get(gid);
        if (g != null) for (String m : g.members) if (users.containsKey(m)) out.add(users.get(m));
        return out;
    }

    public synchronized boolean isGroupMember(String gid, String uid) {
        Group g = groups.get(gid);
        return g != null && g.members.contains(uid);
    }

    /** All live rooms, on air or not, oldest first. */
    public synchronized List<LiveRoom> liveRooms() {
        return new ArrayList<>(liveRooms.values());
    }

    public synchronized LiveRoom findLiveRoom(String code) {
        return code == null ? null : liveRooms.get(code);
    }

    /** Adds a room under its own code, which must be new. */
    public synchronized void addLiveRoom(LiveRoom room) {
        if (room.liveRoomCode == null || liveRooms.putIfAbsent(room.liveRoomCode, room) != null) throw new IllegalStateException("bad live room code " + room.liveRoomCode);
        lastLiveId = Math.max(lastLiveId, room.liveId);
    }

    /** Whether the user may broadcast. */
    public synchronized boolean isLiveAnchor(String uid) {
        return liveAnchors.contains(uid);
    }

    /** A new broadcast id, above every one used so far. */
    public synchronized int nextLiveId() {
        return ++lastLiveId;
    }

    /** A new random token for the user; it replaces the user's previous one. */
    public synchronized String issueToken(String uid) {
        if (!users.containsKey(uid)) throw new IllegalArgumentException("unknown uid " + uid);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(uid, sb.toString());
        return sb.toString();
    }

    public synchronized boolean checkToken(String uid, String token) {
        return token != null && token.equals(tokens.get(uid));
    }

    public synchronized void revokeToken(String uid) {
        tokens.remove(uid);
    }

    public synchronized App app() {
        return app;
    }

    /** The user whose token this is, or null. */
    public synchronized User findByToken(String token) {
        for (Map.Entry<String, String> e : tokens.entrySet())
            if (e.getValue().equals(token)) return users.get(e.getKey());
        return null;
    }

    /** The user a WeChat sign-in code was issued for; a code is good once. */
    public synchronized User redeemWechatCode(String code) {
        String uid = code == null ? null : wechatCodes.remove(code);
        return uid == null ? null : users.get(uid);
    }
}
