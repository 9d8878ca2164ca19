// Part of the HTTP API stand-in: user profiles, one's own nickname and avatar, and the friend exchange. A friend
// request itself goes over IM (typeu 5 to the server, see ImServer); its receiver lists, accepts or refuses it here,
// and the requester is told by an IM push (typeu 10 accepted, 12 refused) carrying the receiver's data. Deleting a
// friend (typeu 60) or blocking one (typeu 52, which also ends the friendship) pushes {localUserUid, friendUserUid}.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FriendApi {
    static void register(HttpApiServer s) {
        s.route("user/queryUserInfo", r -> {
            User me = r.user(), u = s.store().findByUid(r.param("uid"));
            if (u == null) throw new HttpApiServer.ApiError(404, "用户不存在");
            Map<String, Object> m = HttpApiServer.userJson(u);
            m.put("friend", s.store().areFriends(me.uid, u.uid));
            return m;
        });
        s.route("user/updateNickname", r -> {
            String name = r.param("nickname");
            if (name == null || name.trim().isEmpty()) throw new HttpApiServer.ApiError(400, "昵称不能为空");
            synchronized (s.store()) {
                r.user().nickname = name.trim();
            }
            return name.trim();
        });
        s.route("api/file/UserAvatarUploader", r -> {
            if (r.raw.length == 0) throw new HttpApiServer.ApiError(400, "文件是空的");
            return s.store().setAvatar(r.user().uid, r.raw);
        });
        s.route("friendReq/list", r -> {
            List<Object> list = new ArrayList<>();
            for (User u : s.store().requestsTo(r.user().uid)) list.add(HttpApiServer.userJson(u));
            return list;
        });
        s.route("friendReq/agree", r -> answer(s, r, true));
        s.route("friendReq/refuse", r -> answer(s, r, false));
        s.route("roster/deleteFriend", r -> unfriend(s, r, 60));
        s.route("roster/addBlacklist", r -> unfriend(s, r, 52));
    }

    private static Object answer(HttpApiServer s, HttpApiServer.Req r, boolean accept) {
        User me = r.user();
        String from = r.param("uid");
        if (!s.store().answerRequest(from, me.uid, accept)) throw new HttpApiServer.ApiError(404, "没有该好友请求");
        s.im().push(from, accept ? 10 : 12, new Gson().toJson(HttpApiServer.userJson(me)));
        return from;
    }

    private static Object unfriend(HttpApiServer s, HttpApiServer.Req r, int typeu) {
        String me = r.user().uid, friend = r.param("uid");
        if (!s.store().unfriend(me, friend, typeu == 52)) throw new HttpApiServer.ApiError(400, "对方不是你的好友");
        JsonObject o = new JsonObject();
        o.addProperty("localUserUid", me);
        o.addProperty("friendUserUid", friend);
        s.im().push(friend, typeu, o.toString());
        return friend;
    }
}
