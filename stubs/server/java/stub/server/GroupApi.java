// Part of the HTTP API stand-in: group administration. Members, create, invite (invitations wait for the owner's
// approval while the group's groupingVerification is "1"), remove, quit (the owner quitting dismisses the group),
// transfer, admins, mutes and who may send red packets. Only the owner removes, transfers, names admins, sets the
// red-packet senders and approves; the owner and admins mute (an admin only plain members). The members are told by
// IM pushes: 43 a tip line (a group message of ty 90 from "0"), 46 {"gid"} the group changed, 47 the group's data to
// who joined, 48 {"gid"} dismissed, 49 {"gid"} to who left or was removed, 50 {"g_id","g_owner_user_uid","g_owner_name"}
// the new owner, 51 {"g_id","prohibitMsg"} to who was muted (1) or unmuted (0).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GroupApi {
    static void register(HttpApiServer s) {
        s.route("group/queryGroupPersonList", r -> {
            synchronized (s.store()) {
                Group g = member(s, r, "gid");
                List<Object> list = new ArrayList<>();
                for (User u : s.store().groupMembers(g.gid)) list.add(member(g, u));
                return list;
            }
        });
        s.route("group/createGroup", r -> {
            User me = r.user();
            synchronized (s.store()) {
                Group g = new Group();
                g.owner = me.uid;
                g.members.add(me.uid);
                for (String uid : uids(r, "members", "user_uid"))
                    if (!g.members.contains(uid)) g.members.add(joinable(s, uid));
                if (g.members.size() < 2) throw new HttpApiServer.ApiError(400, "请选择要加入群聊的好友");
                g.name = names(s, g.members);
                s.store().addGroup(g);
                joined(s, g, g.members, me.nickname + "创建了群聊");
                return json(s, g, me.uid);
            }
        });
        s.route("group/inviteToJoinTheGroup", r -> {
            User me = r.user();
            synchronized (s.store()) {
                Group g = member(s, r, "gid");
                List<String> invited = new ArrayList<>();
                for (String uid : uids(r, "members", null))
                    if (!g.members.contains(uid) && !invited.contains(uid)) invited.add(joinable(s, uid));
                if ("1".equals(g.groupingVerification)) {
                    for (String uid : invited) if (!g.pending.contains(uid)) g.pending.add(uid);
                    s.im().push(g.owner, 46, gid(g));
                } else {
                    g.members.addAll(invited);
                    joined(s, g, invited, me.nickname + "邀请" + names(s, invited) + "加入了群聊");
                }
                return "1";
            }
        });
        s.route("group/approveJoin", r -> {
            synchronized (s.store()) {
                Group g = owned(s, r, "gid");
                String uid = r.param("uid");
                if (!g.pending.remove(uid)) throw new HttpApiServer.ApiError(404, "没有该入群邀请");
                g.members.add(uid);
                joined(s, g, List.of(uid), names(s, List.of(uid)) + "加入了群聊");
                return "1";
            }
        });
        s.route("group/deleteGroupPerson", r -> {
            User me = r.user();
            synchronized (s.store()) {
                Group g = member(s, r, "gid");
                boolean quit = "0".equals(r.param("delOrQuit"));
                if (quit && me.uid.equals(g.owner)) return dismiss(s, g);
                if (!quit && !me.uid.equals(g.owner)) throw new HttpApiServer.ApiError(403, "只有群主可以移出群员");
                List<String> gone = quit ? List.of(me.uid) : targets(g, uids(r, "members", null));
                for (String uid : gone) {
                    g.members.remove(uid);
                    g.admins.remove(uid);
                    g.muted.remove(uid);
                    g.redSenders.remove(uid);
                    s.im().push(uid, 49, gid(g));
                }
                changed(s, g, quit ? me.nickname + "退出了群聊" : me.nickname + "把" + names(s, gone) + "移出了群聊");
                return "1";
            }
        });
        s.route("group/dismiss", r -> {
            synchronized (s.store()) {
                return dismiss(s, owned(s, r, "gid"));
            }
        });
        s.route("group/transferenceGroup", r -> {
            User me = r.user();
            synchronized (s.store()) {
                Group g = member(s, r, "gid");
                String to = r.param("toUid");
                if (!me.uid.equals(g.owner)) return "2";
                if (!g.members.contains(to) || to.equals(me.uid)) return "3";
                g.owner = to;
                g.admins.remove(to);
                JsonObject o = new JsonObject();
                o.addProperty("g_id", g.gid);
                o.addProperty("g_owner_user_uid", to);
                o.addProperty("g_owner_name", s.store().findByUid(to).nickname);
                for (String m : g.members) s.im().push(m, 50, o.toString());
                tip(s, g, me.nickname + "把群主转让给了" + names(s, List.of(to)));
                return "1";
            }
        });
        s.route("group/setAdminPerson", r -> {
            synchronized (s.store()) {
                Group g = owned(s, r, "groupId");
                for (String uid : targets(g, uids(r, "persons", "userId"))) {
                    g.admins.remove(uid);
                    if ("1".equals(r.param("isAdmin"))) g.admins.add(uid);
                }
                changed(s, g, null);
                return "1";
            }
        });
        s.route("group/setProhibitMsg", r -> {
            User me = r.user();
            synchronized (s.store()) {
                Group g = member(s, r, "groupId");
                boolean owner = me.uid.equals(g.owner);
                if (!owner && !g.admins.contains(me.uid)) throw new HttpApiServer.ApiError(403, "只有群主和管理员可以禁言");
                List<String> persons = targets(g, uids(r, "persons", "userId"));
                for (String uid : persons)
                    if (!owner && g.admins.contains(uid)) throw new HttpApiServer.ApiError(403, "管理员不能禁言管理员");
                boolean mute = "1".equals(r.param("prohibitMsg"));
                JsonObject o = new JsonObject();
                o.addProperty("g_id", g.gid);
                o.addProperty("prohibitMsg", mute ? 1 : 0);
                for (String uid : persons) {
                    g.muted.remove(uid);
                    if (mute) g.muted.add(uid);
                    s.im().push(uid, 51, o.toString());
                }
                return "1";
            }
        });
        s.route("redEnvelopeGroupPermission/addPersons", r -> redSenders(s, r, true));
        s.route("redEnvelopeGroupPermission/delPersons", r -> redSenders(s, r, false));
        s.route("redEnvelopeGroupPermission/queryList", r -> {
            synchronized (s.store()) {
                List<Object> list = new ArrayList<>();
                for (String uid : member(s, r, "groupId").redSenders)
                    list.add(Map.of("userUid", uid, "nickname", s.store().findByUid(uid).nickname));
                return list;
            }
        });
    }

    /** The member u as the app's GroupMemberEntityNew reads it: also whether an admin and whether muted (1 when so). */
    private static Map<String, Object> member(Group g, User u) {
        Map<String, Object> m = HttpApiServer.userJson(u);
        m.put("g_id", g.gid);
        m.put("isAdmin", g.admins.contains(u.uid) ? 1 : 0);
        m.put("prohibitMsg", g.muted.contains(u.uid) ? 1 : 0);
        return m;
    }

    /** The group as the app's GroupEntityNew reads it, for its member uid ("me"); the owner also gets the invitations waiting. */
    static Map<String, Object> json(HttpApiServer s, Group g, String uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("g_id", g.gid);
        m.put("g_name", g.name);
        m.put("g_owner_user_uid", g.owner);
        User owner = s.store().findByUid(g.owner);
        m.put("g_owner_name", owner == null ? null : owner.nickname);
        m.put("g_member_count", String.valueOf(g.members.size()));
        m.put("groupingVerification", g.groupingVerification);
        m.put("me", member(g, s.store().findByUid(uid)));
        List<Object> pending = new ArrayList<>();
        if (uid.equals(g.owner)) for (String p : g.pending) pending.add(HttpApiServer.userJson(s.store().findByUid(p)));
        m.put("pending", pending);
        return m;
    }

    /** The group named by the parameter key, of which the caller is a member. */
    private static Group member(HttpApiServer s, HttpApiServer.Req r, String key) {
        Group g = s.store().findGroup(r.param(key));
        if (g == null) throw new HttpApiServer.ApiError(404, "群不存在");
        if (!g.members.contains(r.user().uid)) throw new HttpApiServer.ApiError(403, "你不在该群中");
        return g;
    }

    /** The same, when the caller owns it. */
    private static Group owned(HttpApiServer s, HttpApiServer.Req r, String key) {
        Group g = member(s, r, key);
        if (!r.user().uid.equals(g.owner)) throw new HttpApiServer.ApiError(403, "只有群主可以这样做");
        return g;
    }

    /** The uids of the list in the body: its items are [gid, uid, nickname] or objects with the uid under key. */
    private static List<String> uids(HttpApiServer.Req r, String list, String key) {
        List<String> out = new ArrayList<>();
        if (r.body.has(list) && r.body.get(list).isJsonArray())
            for (JsonElement e : r.body.getAsJsonArray(list))
                out.add(e.isJsonArray() ? e.getAsJsonArray().get(1).getAsString() : e.getAsJsonObject().get(key).getAsString());
        return out;
    }

    /** The uids, each a member other than the owner. */
    private static List<String> targets(Group g, List<String> uids) {
        for (String uid : uids)
            if (!g.members.contains(uid) || uid.equals(g.owner)) throw new HttpApiServer.ApiError(400, "不能对" + uid + "这样做");
        return uids;
    }

    /** The uid, when it is a user who lets others add them to groups. */
    private static String joinable(HttpApiServer s, String uid) {
        User u = s.store().findByUid(uid);
        if (u == null || u.openJoinGroup != 1) throw new HttpApiServer.ApiError(400, "不能邀请" + uid + "入群");
        return uid;
    }

    private static String names(HttpApiServer s, List<String> uids) {
        List<String> names = new ArrayList<>();
        for (String uid : uids) names.add(s.store().findByUid(uid).nickname);
        return String.join("、", names);
    }

    private static String gid(Group g) {
        return new Gson().toJson(Map.of("gid", g.gid));
    }

    /** Who joined (uids) get the group (47), everyone else the change (46); then everyone the tip. */
    private static void joined(HttpApiServer s, Group g, List<String> uids, String tip) {
        for (String m : g.members) s.im().push(m, uids.contains(m) ? 47 : 46, uids.contains(m) ? new Gson().toJson(json(s, g, m)) : gid(g));
        tip(s, g, tip);
    }

    /** Every member is told the group changed (46), and the tip when there is one. */
    private static void changed(HttpApiServer s, Group g, String tip) {
        for (String m : g.members) s.im().push(m, 46, gid(g));
        if (tip != null) tip(s, g, tip);
    }

    private static void tip(HttpApiServer s, Group g, String text) {
        JsonObject b = new JsonObject();
        b.addProperty("f", Wire.SYSTEM_UID);
        b.addProperty("t", g.gid);
        b.addProperty("m", text);
        b.addProperty("ty", 90);
        for (String m : g.members) s.im().push(m, 43, b.toString());
    }

    private static Object dismiss(HttpApiServer s, Group g) {
        s.store().removeGroup(g.gid);
        for (String m : g.members) s.im().push(m, 48, gid(g));
        return g.gid;
    }

    private static Object redSenders(HttpApiServer s, HttpApiServer.Req r, boolean add) {
        synchronized (s.store()) {
            Group g = owned(s, r, "groupId");
            for (String uid : targets(g, uids(r, "persons", "user_uid"))) {
                g.redSenders.remove(uid);
                if (add) g.redSenders.add(uid);
            }
            return "1";
        }
    }
}
