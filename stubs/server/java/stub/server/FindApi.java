// Part of the HTTP API stand-in: the endpoints of the Discover tab and the screens it opens: the web links,
// the moments unread count, VIP plans and purchase (pay password, balance), app config, and the moments feed
// (paging, publishing, likes, comments, deleting, header background, multipart picture uploads).
package stub.server;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FindApi {
    /** A web link listed on the Discover tab. */
    static final class WebLink {
        String name, icon, url;
    }

    /** A VIP plan: vipType 1 VIP, 2 SVIP; the price in yuan as text; days of membership. */
    static final class VipPlan {
        int id, vipType, days;
        String name, vipPrice;
    }

    /** One app config entry. */
    static final class Config {
        String name, content;
    }

    /** A moments post; likes holds the uids in the order they liked. */
    static final class Trend {
        int trendsId;
        String userId, content, videoUrl = "", videoThumbnail = "", createTime;
        List<String> imgUrls = new ArrayList<>();
        List<String> likes = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    /** A comment on a post; toUserId is the one replied to, null for a comment on the post itself. */
    static final class Comment {
        int commentId;
        String userId, toUserId, content;
    }

    /** A like or comment that concerns toUid, shown as the moments unread count until read. */
    static final class Notice {
        int id, trendsId;
        String toUid, fromUid;
        boolean read;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** IM command that makes the app reload the moments unread count. */
    static final int TYPEU_MOMENTS_NOTICE = 62;

    static String formatTime(LocalDateTime t) {
        return t.format(TIME);
    }

    static LocalDateTime parseTime(String s) {
        return LocalDateTime.parse(s, TIME);
    }

    static boolean stillValid(String endTime, LocalDateTime now) {
        return endTime != null && parseTime(endTime).isAfter(now);
    }

    /** Makes the user a member of level (1 VIP, 2 SVIP) for days more: renewing the same level adds to the time left, a new or changed level starts now. */
    static void extendVip(User u, int level, int days, LocalDateTime now) {
        LocalDateTime from = u.vip == level && stillValid(u.vipEndTime, now) ? parseTime(u.vipEndTime) : now;
        u.vip = level;
        u.vipEndTime = formatTime(from.plusDays(days));
    }

    static void register(HttpApiServer s) {
        s.route("find/getFindWeb", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (WebLink w : s.store().findWeb()) out.add(map("name", w.name, "icon", w.icon, "url", w.url));
            return out;
        });
        s.route("trends/unreadCount", r -> s.store().unreadNotices(self(r, "userId").uid));
        s.route("trends/notice/read", r -> {
            String last = r.param("lastNoticeId");
            s.store().readNotices(self(r, "userId").uid, last == null || last.isEmpty() ? null : Integer.valueOf(last));
            return null;
        });
        s.route("appConfig/all", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Config c : s.store().appConfig()) out.add(map("name", c.name, "content", c.content));
            return out;
        });
        s.route("usersviptype/selectUsersVipType", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (VipPlan p : s.store().vipPlans(Integer.parseInt(r.param("vipType"))))
                out.add(map("id", p.id, "vipType", p.vipType, "name", p.name, "vipPrice", p.vipPrice, "days", p.days));
            return out;
        });
        s.route("usersvip/saveUsersVip", r -> {
            User u = self(r, "userId");
            WalletApi.notice(s, s.store().buyVip(u, Integer.parseInt(r.param("vipTypeId")), r.param("payPassword"), LocalDateTime.now()), "6");
            return map("userVipEndTime", u.vipEndTime);
        });
        s.route("circle/loadCircle", r -> {
            User u = self(r, "uid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Trend t : s.store().feed(u.uid, r.param("userId"), Integer.parseInt(r.param("pageNo")), Integer.parseInt(r.param("pageSize"))))
                out.add(trendJson(s.store(), t));
            return out;
        });
        s.route("circle/deleteCircle", r -> {
            s.store().deleteTrend(r.user().uid, Integer.parseInt(r.param("trendsId")));
            return null;
        });
        s.route("trends/setLike", r -> {
            User u = self(r, "userId");
            int id = Integer.parseInt(r.param("trendsId"));
            boolean liked = s.store().toggleLike(u.uid, id);
            if (liked) pushNotice(s, id);
            return liked;
        });
        s.route("trends/setComment", r -> {
            User u = self(r, "userId");
            int id = Integer.parseInt(r.param("alternateId"));
            String replyTo = Boolean.parseBoolean(r.param("isComment")) ? r.param("commentId") : null;
            Comment c = s.store().addComment(u.uid, id, replyTo == null ? null : Integer.valueOf(replyTo), r.param("content"));
            pushNotice(s, id);
            if (c.toUserId != null) s.im().push(c.toUserId, TYPEU_MOMENTS_NOTICE, "");
            return null;
        });
        s.route("trends/getComment", r -> {
            User u = self(r, "userId");
            Trend t = s.store().visibleTrend(u.uid, Integer.parseInt(r.param("alternateId")));
            synchronized (s.store()) {
                return commentsJson(s.store(), t);
            }
        });
        s.route("common/fileUploadBatch", r -> {
            User u = r.user();
            List<String> urls = new ArrayList<>();
            for (byte[] f : parts(r.raw, "files")) {
                String name = "up-" + u.uid + "-" + java.util.UUID.randomUUID();
                s.store().putFile(name, f);
                urls.add(s.store().fileUrl(name));
            }
            if (urls.isEmpty()) throw new HttpApiServer.ApiError(400, "没有文件");
            return urls;
        });
        s.route("circle/releaseCircle", r -> {
            List<String> imgs = new ArrayList<>();
            if (r.body.has("imgUrls")) r.body.getAsJsonArray("imgUrls").forEach(e -> imgs.add(e.getAsString()));
            return s.store().addTrend(self(r, "userId").uid, r.param("content") == null ? "" : r.param("content"), imgs).trendsId;
        });
        s.route("trends/deleteComment", r -> {
            s.store().deleteComment(r.user().uid, Integer.parseInt(r.param("commentId")));
            return null;
        });
        s.route("user/upDataMyBg", r -> {
            User u = self(r, "userId");
            synchronized (s.store()) {
                u.myBackgroundUrl = r.param("myBackgroundUrl") == null ? "" : r.param("myBackgroundUrl");
            }
            return null;
        });
    }

    /** The contents of the multipart form's fields of that name (the boundary is the body's first line). */
    static List<byte[]> parts(byte[] raw, String name) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        List<byte[]> out = new ArrayList<>();
        int eol = all.indexOf("\r\n");
        if (eol < 0) return out;
        for (String part : all.split(java.util.regex.Pattern.quote(all.substring(0, eol))))
            if (part.contains("name=\"" + name + "\"")) {
                int from = part.indexOf("\r\n\r\n") + 4;
                out.add(part.substring(from, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        return out;
    }

    /** The signed-in caller, who must be the user named by the parameter. */
    static User self(HttpApiServer.Req r, String param) {
        User u = r.user();
        if (!u.uid.equals(r.param(param))) throw new HttpApiServer.ApiError(403, "只能操作自己的账号");
        return u;
    }

    /** Tells the post's author (online now or at the next login) to reload the unread count. */
    private static void pushNotice(HttpApiServer s, int trendsId) {
        String author = s.store().trendAuthor(trendsId);
        if (author != null) s.im().push(author, TYPEU_MOMENTS_NOTICE, "");
    }

    private static Map<String, Object> trendJson(Store store, Trend t) {
        synchronized (store) {
            List<Map<String, Object>> likes = new ArrayList<>();
            for (int i = 0; i < t.likes.size(); i++)
                likes.add(map("likeId", i + 1, "userId", t.likes.get(i), "userName", nickname(store, t.likes.get(i))));
            Map<String, Object> m = map("trendsId", t.trendsId, "userId", t.userId, "userName", nickname(store, t.userId),
                    "content", t.content, "imgUrls", t.imgUrls, "videoUrl", t.videoUrl, "videoThumbnail", t.videoThumbnail,
                    "createTime", t.createTime);
            m.put("momentDTOList", likes);
            m.put("commentsFirst", commentsJson(store, t));
            return m;
        }
    }

    private static List<Map<String, Object>> commentsJson(Store store, Trend t) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : t.comments)
            out.add(map("commentId", c.commentId, "alternateId", t.trendsId, "userId", c.userId, "userName", nickname(store, c.userId),
                    "toUserId", c.toUserId == null ? "" : c.toUserId, "toNickname", c.toUserId == null ? "" : nickname(store, c.toUserId),
                    "content", c.content));
        return out;
    }

    static String nickname(Store store, String uid) {
        User u = store.findByUid(uid);
        return u == null ? "" : u.nickname;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
