// Shared data store behind the server stand-ins (the app's IM server and HTTP API): users, friendships,
// groups and login tokens, in memory, seeded from seed.json on the class path. Thread-safe: every method
// locks this Store; callers that change User/Group fields hold the same monitor.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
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
        List<List<String>> friendRequests = new ArrayList<>();
        Map<String, List<Emoticon>> emoticons = new HashMap<>();
        List<FindApi.WebLink> findWeb = new ArrayList<>();
        List<FindApi.VipPlan> vipPlans = new ArrayList<>();
        List<FindApi.Config> appConfig = new ArrayList<>();
        List<FindApi.Trend> trends = new ArrayList<>();
        List<Gift> gifts = new ArrayList<>();
        List<SystemNotice> systemNotices = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        FindPagesApi.Data findPages = new FindPagesApi.Data();
    }

    /** A gift of the catalogue, as the app's Gift reads it; res_drawable_id is the image address. */
    public static final class Gift {
        public String key, name, res_drawable_id, res_dialogue;
        public int price;
    }

    /** A system notice: title, introduction and HTML body, as the app's SystemMessage reads it. */
    public static final class SystemNotice {
        public String id, title, introduce, content, createTime;
    }

    /** A published short video; longitude/latitude are null when the place is unknown. */
    public static final class Video {
        public int id;
        public String userId, title, videoUrl, videoCoverUrl, createTime;
        public Double longitude, latitude;
    }

    /** A chat message a user collected. */
    public static final class Collect {
        public String senderId, senderName, fingerPrint, msgType, content, remark;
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

    /** A big file (file message) kept by its MD5, with every user who uploaded it or was named as its receiver. */
    public static final class BigFile {
        public final byte[] data;
        public final Set<String> users = new HashSet<>();

        BigFile(byte[] data) {
            this.data = data;
        }
    }

    private final Map<String, ChatFile> chatFiles = new HashMap<>();
    private final Map<String, BigFile> bigFiles = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Where the HTTP API serves stored files: this followed by the file name (serveFiles). */
    volatile String filesUrl = "";
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    /** Who each user blocked. */
    private final Map<String, Set<String>> blocked = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, LiveRoom> liveRooms = new LinkedHashMap<>();
    private final Set<String> liveAnchors = new HashSet<>();
    private int lastLiveId;
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final App app;
    private final Map<String, String> wechatCodes;
    private final List<List<String>> friendRequests;
    private final Map<String, List<Emoticon>> emoticons;
    private final List<FindApi.WebLink> findWeb;
    private final List<FindApi.VipPlan> vipPlans;
    private final List<FindApi.Config> appConfig;
    private final Map<Integer, FindApi.Trend> trends = new LinkedHashMap<>();
    private final List<FindApi.Notice> notices = new ArrayList<>();
    private int nextTrendId = 1, nextCommentId = 1, nextNoticeId = 1;
    private final List<Gift> gifts;
    private final Map<String, SystemNotice> systemNotices = new LinkedHashMap<>();
    private final Map<String, List<Collect>> collects = new HashMap<>();
    private final Map<Integer, Video> videos = new LinkedHashMap<>();
    private int nextVideoId = 1;
    final WalletApi.Wallet wallet = new WalletApi.Wallet();
    final FindPagesApi.Data findPages;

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
        friendRequests = seed.friendRequests;
        emoticons = seed.emoticons;
        findWeb = seed.findWeb;
        vipPlans = seed.vipPlans;
        appConfig = seed.appConfig;
        gifts = seed.gifts;
        findPages = seed.findPages;
        for (SystemNotice n : seed.systemNotices) systemNotices.put(n.id, n);
        for (Video v : seed.videos) addVideo(v);
        for (FindApi.Trend t : seed.trends) {
            trends.put(t.trendsId, t);
            nextTrendId = Math.max(nextTrendId, t.trendsId + 1);
            for (FindApi.Comment c : t.comments) nextCommentId = Math.max(nextCommentId, c.commentId + 1);
        }
        for (User u : seed.users) {
            if (u.uid == null || users.putIfAbsent(u.uid, u) != null) throw new IllegalStateException("bad or repeated uid " + u.uid);
        }
        for (List<String> pair : seed.friendships) {
            if (pair.size() != 2 || !users.containsKey(pair.get(0)) || !users.containsKey(pair.get(1))) {
                throw new IllegalStateException("bad friendship " + pair);
            }
            link(pair.get(0), pair.get(1));
        }
        for (Group g : seed.groups) {
            if (g.gid == null || users.containsKey(g.gid) || groups.putIfAbsent(g.gid, g) != null) throw new IllegalStateException("bad gid " + g.gid);
            if ((g.owner != null && !g.members.contains(g.owner)) || !users.keySet().containsAll(g.members)) throw new IllegalStateException("bad members " + g);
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

    private void link(String a, String b) {
        friends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(a);
    }

    /** Ends the friendship of a and b (false when they were none); block: a refuses b's messages and requests from now on. */
    public synchronized boolean unfriend(String a, String b, boolean block) {
        boolean were = friends.getOrDefault(a, new HashSet<>()).remove(b) & friends.getOrDefault(b, new HashSet<>()).remove(a);
        if (were && block) blocked.computeIfAbsent(a, k -> new HashSet<>()).add(b);
        return were;
    }

    public synchronized boolean isBlocked(String by, String uid) {
        return blocked.getOrDefault(by, Set.of()).contains(uid);
    }

    /** Files a friend request from → to (once until answered); the reason it is refused, or null. */
    public synchronized String requestFriend(String from, String to) {
        if (from.equals(to)) return "不能添加自己为好友";
        if (!users.containsKey(to)) return "用户不存在";
        if (areFriends(from, to)) return "你们已经是好友了";
        if (isBlocked(to, from)) return "对方拒绝添加你为好友";
        if (!friendRequests.contains(List.of(from, to))) friendRequests.add(List.of(from, to));
        return null;
    }

    /** Answers the request from → to, accepted or not; false when there is none. */
    public synchronized boolean answerRequest(String from, String to, boolean accept) {
        if (!friendRequests.remove(List.of(from, to))) return false;
        if (accept) link(from, to);
        return true;
    }

    public synchronized boolean areFriends(String a, String b) {
        return friends.getOrDefault(a, Set.of()).contains(b);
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

    /** Adds the group under the next free (numeric) gid; returns it. */
    public synchronized Group addGroup(Group g) {
        long last = 900000;
        for (String gid : groups.keySet()) last = Math.max(last, Long.parseLong(gid));
        g.gid = String.valueOf(last + 1);
        groups.put(g.gid, g);
        return g;
    }

    public synchronized boolean isMuted(String gid, String uid) {
        Group g = groups.get(gid);
        return g != null && g.muted.contains(uid);
    }

    /** Removes the group; returns it, or null for an unknown gid. */
    public synchronized Group removeGroup(String gid) {
        return groups.remove(gid);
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

    /** The users whose friend requests [from, to] to uid wait for an answer. */
    public synchronized List<User> requestsTo(String uid) {
        List<User> out = new ArrayList<>();
        for (List<String> r : friendRequests)
            if (r.get(1).equals(uid)) out.add(users.get(r.get(0)));
        return out;
    }

    /** One custom emoticon a user has collected: its id and image address. */
    public static final class Emoticon {
        public String id;
        public String url;
    }

    /** The user's collected emoticons, oldest first; empty when none. */
    public synchronized List<Emoticon> emoticonsOf(String uid) {
        return new ArrayList<>(emoticons.getOrDefault(uid, List.of()));
    }

    // ---- Discover tab (FindApi): web links, VIP plans and purchase, app config, moments ----

    public synchronized List<FindApi.WebLink> findWeb() {
        return new ArrayList<>(findWeb);
    }

    public synchronized List<FindApi.VipPlan> vipPlans(int vipType) {
        List<FindApi.VipPlan> out = new ArrayList<>();
        for (FindApi.VipPlan p : vipPlans) if (p.vipType == vipType) out.add(p);
        return out;
    }

    public synchronized List<FindApi.Config> appConfig() {
        return new ArrayList<>(appConfig);
    }

    /** Buys plan planId for the user with the pay password: checks the password, the level rule and the balance, then extends the membership. Returns its bill. */
    public synchronized WalletApi.Bill buyVip(User u, int planId, String payPassword, java.time.LocalDateTime now) {
        FindApi.VipPlan plan = null;
        for (FindApi.VipPlan p : vipPlans) if (p.id == planId) plan = p;
        if (plan == null) throw new HttpApiServer.ApiError(400, "会员套餐不存在");
        WalletApi.checkPayPassword(u, payPassword);
        if (u.vip == 2 && plan.vipType == 1 && FindApi.stillValid(u.vipEndTime, now)) throw new HttpApiServer.ApiError(400, "您当前为SVIP，不能购买VIP服务");
        java.math.BigDecimal price = new java.math.BigDecimal(plan.vipPrice);
        WalletApi.add(u, price.negate());
        FindApi.extendVip(u, plan.vipType, plan.days, now);
        return WalletApi.bill(wallet, u.uid, "购买会员", price.negate(), System.currentTimeMillis(), "付款方式", "零钱", "购买时间", FindApi.formatTime(now),
                "会员类型", plan.vipType == 1 ? "VIP" : "SVIP", "会员时长", plan.days + "天", "备注", plan.name);
    }

    /** Posts visible to the viewer (their own and their friends'), newest first, or only author's when given; page is 1-based. */
    public synchronized List<FindApi.Trend> feed(String viewer, String author, int page, int pageSize) {
        List<FindApi.Trend> all = new ArrayList<>();
        for (FindApi.Trend t : trends.values()) {
            boolean visible = t.userId.equals(viewer) || areFriends(viewer, t.userId);
            if (visible && (author == null || author.isEmpty() || author.equals(t.userId))) all.add(t);
        }
        all.sort((a, b) -> Integer.compare(b.trendsId, a.trendsId));
        int from = Math.max(0, (page - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** The post, when the user may see it (author or friend); otherwise refused. */
    public synchronized FindApi.Trend visibleTrend(String uid, int trendsId) {
        FindApi.Trend t = trends.get(trendsId);
        if (t == null) throw new HttpApiServer.ApiError(404, "动态不存在");
        if (!t.userId.equals(uid) && !areFriends(uid, t.userId)) throw new HttpApiServer.ApiError(403, "无权查看该动态");
        return t;
    }

    public synchronized void deleteTrend(String uid, int trendsId) {
        FindApi.Trend t = trends.get(trendsId);
        if (t == null) throw new HttpApiServer.ApiError(404, "动态不存在");
        if (!t.userId.equals(uid)) throw new HttpApiServer.ApiError(403, "只能删除自己的动态");
        trends.remove(trendsId);
    }

    /** Likes the post, or takes the like back when already given; true when it is liked now. A new like notifies the author. */
    public synchronized boolean toggleLike(String uid, int trendsId) {
        FindApi.Trend t = visibleTrend(uid, trendsId);
        if (t.likes.remove(uid)) return false;
        t.likes.add(uid);
        notice(t.userId, uid, trendsId);
        return true;
    }

    /** Publishes the user's post of text and/or pictures (their addresses). */
    public synchronized FindApi.Trend addTrend(String uid, String content, List<String> imgUrls) {
        if (content.trim().isEmpty() && imgUrls.isEmpty()) throw new HttpApiServer.ApiError(400, "内容不能为空");
        FindApi.Trend t = new FindApi.Trend();
        t.trendsId = nextTrendId++;
        t.userId = uid;
        t.content = content;
        t.imgUrls = imgUrls;
        t.createTime = FindApi.formatTime(java.time.LocalDateTime.now());
        trends.put(t.trendsId, t);
        return t;
    }

    /** Deletes a comment; only its author may. */
    public synchronized void deleteComment(String uid, int commentId) {
        for (FindApi.Trend t : trends.values())
            for (FindApi.Comment c : t.comments)
                if (c.commentId == commentId) {
                    if (!c.userId.equals(uid)) throw new HttpApiServer.ApiError(403, "只能删除自己的评论");
                    t.comments.remove(c);
                    return;
                }
        throw new HttpApiServer.ApiError(404, "评论不存在");
    }

    /** Adds a comment, or a reply to comment replyTo (its author is the one replied to). Notifies the post's author and the one replied to. */
    public synchronized FindApi.Comment addComment(String uid, int trendsId, Integer replyTo, String content) {
        FindApi.Trend t = visibleTrend(uid, trendsId);
        if (content == null || content.trim().isEmpty()) throw new HttpApiServer.ApiError(400, "评论内容不能为空");
        FindApi.Comment c = new FindApi.Comment();
        c.commentId = nextCommentId++;
        c.userId = uid;
        c.content = content;
        if (replyTo != null) {
            FindApi.Comment target = null;
            for (FindApi.Comment x : t.comments) if (x.commentId == replyTo) target = x;
            if (target == null) throw new HttpApiServer.ApiError(404, "评论不存在");
            c.toUserId = target.userId;
            notice(target.userId, uid, trendsId);
        }
        t.comments.add(c);
        if (c.toUserId == null || !c.toUserId.equals(t.userId)) notice(t.userId, uid, trendsId);
        return c;
    }

    private void notice(String to, String from, int trendsId) {
        if (to.equals(from)) return;
        FindApi.Notice n = new FindApi.Notice();
        n.id = nextNoticeId++;
        n.toUid = to;
        n.fromUid = from;
        n.trendsId = trendsId;
        notices.add(n);
    }

    /** The author of the post, or null when it is gone. */
    public synchronized String trendAuthor(int trendsId) {
        FindApi.Trend t = trends.get(trendsId);
        return t == null ? null : t.userId;
    }

    /** Notices about the user's posts and comments not yet read. */
    public synchronized int unreadNotices(String uid) {
        int n = 0;
        for (FindApi.Notice x : notices) if (x.toUid.equals(uid) && !x.read) n++;
        return n;
    }

    /** Marks the user's notices read, up to lastNoticeId (all when null). */
    public synchronized void readNotices(String uid, Integer lastNoticeId) {
        for (FindApi.Notice x : notices)
            if (x.toUid.equals(uid) && (lastNoticeId == null || x.id <= lastNoticeId)) x.read = true;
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

    /** Keeps an uploaded big file by its MD5 (lower-case hex, returned); owner and receiver may download it. */
    public synchronized String putBigFile(String ownerUid, String receiverUid, byte[] data) {
        String md5;
        try {
            md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(data)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        BigFile f = bigFiles.computeIfAbsent(md5, k -> new BigFile(data));
        f.users.add(ownerUid);
        f.users.add(receiverUid);
        return md5;
    }

    public synchronized BigFile bigFile(String md5) {
        return md5 == null ? null : bigFiles.get(md5.toLowerCase());
    }

    /** A stored file (an avatar, a cover) by its plain name: seeded from /files/ on the class path; null when none. */
    public synchronized byte[] file(String name) {
        if (name == null || name.isEmpty() || name.contains("/")) return null;
        return files.computeIfAbsent(name, n -> {
            try (InputStream in = Store.class.getResourceAsStream("/files/" + n)) {
                return in == null ? null : in.readAllBytes();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Keeps an uploaded file (a live cover) under its plain name. */
    public synchronized void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    /** The address of the stored file of that name ("" for none); an address stays as it is. */
    public String fileUrl(String name) {
        return name == null || name.isEmpty() ? "" : name.contains("/") ? name : filesUrl + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8);
    }

    /** Serves stored files at url (followed by the name): the seed's pictures, videos, apk and pages, given by file name, get their addresses. */
    synchronized void serveFiles(String url) {
        filesUrl = url;
        app.apkUrl = fileUrl(app.apkUrl);
        for (FindApi.WebLink w : findWeb) {
            w.icon = fileUrl(w.icon);
            w.url = fileUrl(w.url);
        }
        for (List<Emoticon> list : emoticons.values()) for (Emoticon e : list) e.url = fileUrl(e.url);
        for (FindApi.Trend t : trends.values()) t.imgUrls.replaceAll(this::fileUrl);
        for (Video v : videos.values()) {
            v.videoUrl = fileUrl(v.videoUrl);
            v.videoCoverUrl = fileUrl(v.videoCoverUrl);
        }
        for (FindPagesApi.Account a : findPages.accounts) menuUrls(a.menus);
    }

    @SuppressWarnings("unchecked")
    private void menuUrls(List<Map<String, Object>> menus) {
        for (Map<String, Object> m : menus) {
            m.computeIfPresent("url", (k, u) -> fileUrl((String) u));
            if (m.get("children") != null) menuUrls((List<Map<String, Object>>) m.get("children"));
        }
    }

    /** Keeps an uploaded avatar as the user's; returns its file name. */
    public synchronized String setAvatar(String uid, byte[] data) {
        String name = "avatar-" + uid + "-" + files.size();
        files.put(name, data);
        users.get(uid).avatar = name;
        return name;
    }

    /** The user's avatar image, or null when the user has none. */
    public synchronized byte[] avatar(String uid) {
        User u = users.get(uid);
        return u == null ? null : file(u.avatar);
    }

    /** Whether the user uploaded the file, was named as its receiver, or is in a group that was. */
    public synchronized boolean mayDownload(BigFile f, String uid) {
        for (String id : f.users) if (id.equals(uid) || isGroupMember(id, uid)) return true;
        return false;
    }

    /** A file or short-video message (ty 5, 6) relayed from a user who may download its file lets the receiver download it too (a forward). */
    public synchronized void shareByMessage(String from, String to, String body) {
        try {
            JsonObject b = JsonParser.parseString(body).getAsJsonObject();
            int ty = b.get("ty").getAsInt();
            BigFile f = ty == 5 || ty == 6 ? bigFile(JsonParser.parseString(b.get("m").getAsString()).getAsJsonObject().get("fileMd5").getAsString()) : null;
            if (f != null && mayDownload(f, from)) f.users.add(to);
        } catch (RuntimeException notAFileMessage) {
        }
    }

    // ---- Chat rows (ChatApi): gift catalogue, system notices, collected messages ----

    public synchronized List<Gift> gifts() {
        return new ArrayList<>(gifts);
    }

    public synchronized SystemNotice findSystemNotice(String id) {
        return id == null ? null : systemNotices.get(id);
    }

    /** Keeps the message in the user's collection; false when that message (by fingerprint) is there already. */
    public synchronized boolean addCollect(String uid, Collect c) {
        List<Collect> list = collects.computeIfAbsent(uid, k -> new ArrayList<>());
        for (Collect x : list) if (x.fingerPrint.equals(c.fingerPrint)) return false;
        list.add(c);
        return true;
    }

    /** The user's collected messages, oldest first. */
    public synchronized List<Collect> collectsOf(String uid) {
        return new ArrayList<>(collects.getOrDefault(uid, List.of()));
    }

    // ---- Short videos (VideoApi) ----

    /** Adds the video under a new id (a seeded one keeps its own); returns it. */
    public synchronized Video addVideo(Video v) {
        if (v.id == 0) v.id = nextVideoId;
        if (videos.putIfAbsent(v.id, v) != null) throw new IllegalStateException("repeated video id " + v.id);
        nextVideoId = Math.max(nextVideoId, v.id + 1);
        return v;
    }

    /** All videos, newest first. */
    public synchronized List<Video> videos() {
        List<Video> out = new ArrayList<>(videos.values());
        Collections.reverse(out);
        return out;
    }

    public synchronized void deleteVideo(String uid, int id) {
        Video v = videos.get(id);
        if (v == null) throw new HttpApiServer.ApiError(404, "视频不存在");
        if (!v.userId.equals(uid)) throw new HttpApiServer.ApiError(403, "只能删除自己的视频");
        videos.remove(id);
    }
}
