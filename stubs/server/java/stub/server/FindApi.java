// Part of the HTTP API stand-in: the endpoints of the Discover tab and the screens it opens.
package stub.server;

final class FindApi {
    static void register(HttpApiServer s) {
    }
}
