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
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    private static final class Seed {
        List<User> users = new ArrayList<>();
        List<List<String>> friendships = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        App app = new App();
        Map<String, String> wechatCodes = new HashMap<>();
        List<List<String>> friendRequests = new ArrayList<>();
    }

    /** The newest client release the update check offers. */
    public static final class App {
        public int latestVersionCode;
        public String apkUrl = "";
        public String fileSize = "";
        public String content = "";
    }

    /** A chat file (image or voice) a user uploaded; dump = removed by its first download. */
    public static final class ChatFile {
        public final String kind;
        public final String owner;
        public final byte[] data;
        public final boolean dump;

        ChatFile(String kind, String owner, byte[] data, boolean dump) {
            this.kind = kind;
            this.owner = owner;
            this.data = data;
            this.dump = dump;
        }
    }

    private final Map<String, ChatFile> chatFiles = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final App app;
    private final Map<String, String> wechatCodes;
    private final List<List<String>> friendRequests;

    /** Loads /seed.json from the class path. */
    public Store() {
        this(openSeed());
    }

    public Store(Reader seedJson) {
        Seed seed = new Gson().fromJson(seedJson, Seed.class);
        app = seed.app;
        wechatCodes = seed.wechatCodes;
        friendRequests = seed.friendRequests;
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

    /** Friend requests [from, to] that the receiver has not answered yet. */
    public synchronized int pendingRequestsTo(String uid) {
        int n = 0;
        for (List<String> r : friendRequests)
            if (r.get(1).equals(uid)) n++;
        return n;
    }

    /** Keeps an uploaded chat file under its name; false when another user already owns that name. */
    public synchronized boolean putChatFile(String name, String kind, String ownerUid, byte[] data, boolean dump) {
        ChatFile old = chatFiles.get(name);
        if (old != null && !old.owner.equals(ownerUid)) return false;
        chatFiles.put(name, new ChatFile(kind, ownerUid, data, dump));
        return true;
    }

    /** The chat file of that name and kind, or null; a dump file (or a download asking to dump) is removed by it. */
    public synchronized ChatFile downloadChatFile(String name, String kind, boolean dump) {
        ChatFile f = chatFiles.get(name);
        if (f == null || !f.kind.equals(kind)) return null;
        if (dump || f.dump) chatFiles.remove(name);
        return f;
    }
}
