// Part of the HTTP API stand-in: the endpoints of the main screen's tabs: conversations, friends, friend requests, emoticons.
package stub.server;

import java.util.ArrayList;
import java.util.List;

final class MainApi {
    static void register(HttpApiServer s) {
        s.route("roster/getRosterList", r -> {
            List<Object> list = new ArrayList<>();
            for (User u : s.store().friendsOf(r.user().uid)) list.add(HttpApiServer.userJson(u));
            return list;
        });
        s.route("group/getMyGroupList", r -> {
            List<Object> list = new ArrayList<>();
            for (Group g : s.store().groupsOf(r.user().uid)) list.add(GroupApi.json(s, g, r.user().uid));
            return list;
        });
        s.route("friendReq/unreadCount", r -> s.store().requestsTo(r.user().uid).size());
        // The signed-in user's collected emoticons; nobody may read another user's collection.
        s.route("emoticon/collectionQuery", r -> {
            User u = r.user();
            if (!u.uid.equals(r.param("userId"))) throw new HttpApiServer.ApiError(403, "无权查看他人的表情");
            return s.store().emoticonsOf(u.uid);
        });
    }
}
