// Part of the HTTP API stand-in: the endpoints of the main screen's tabs: conversations, friends, friend requests, emoticons.
package stub.server;

final class MainApi {
    static void register(HttpApiServer s) {
    }
}
