// Starts the server stand-ins in-process for tests and the start command: one Store, the IM server on
// the port of rbchat.im.port, the LiveKit server on the port of rbchat.live.url and the HTTP API on the
// port of rbchat.http.root, all on 127.0.0.1.
package stub.server;

import java.net.URI;

public final class Servers {
    private static Servers running;
    private static HttpApiServer httpServer;
    public final Store store;
    public final ImServer im;
    public final LiveServer live;
    public final HttpApiServer http;

    private Servers() throws Exception {
        store = new Store();
        im = started(new ImServer(store, Integer.getInteger("rbchat.im.port")));
        live = started(new LiveServer(URI.create(System.getProperty("rbchat.live.url")).getPort()));
        if (httpServer == null) {
            httpServer = new HttpApiServer(store, im, URI.create(System.getProperty("rbchat.http.root")).getPort());
            httpServer.start();
        }
        http = httpServer;
        http.use(store, im, live);
    }

    /** The stopped server's port is released once its accept thread has left (a moment after close). */
    private static <T extends LineServer> T started(T server) throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                server.start();
                return server;
            } catch (java.net.BindException e) {
                if (tries == 50) throw e;
                Thread.sleep(50);
            }
        }
    }

    /** Starts the servers fresh from the seed (the HTTP server keeps its port and serves the new state). */
    public static synchronized Servers restart() throws Exception {
        if (running != null) {
            running.im.stop();
            running.live.stop();
        }
        return running = new Servers();
    }
}
