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
        s.route("friendReq/unreadCount", r -> s.store().pendingRequestsTo(r.user().uid));
    }
}
