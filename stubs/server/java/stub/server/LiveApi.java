// Part of the HTTP API stand-in: the endpoints of the live rooms.
package stub.server;

final class LiveApi {
    static void register(HttpApiServer s) {
    }
}
