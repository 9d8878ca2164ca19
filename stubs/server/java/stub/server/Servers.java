// Starts the server stand-ins in-process for tests and the start command: one Store, the IM server on
// the port of rbchat.im.port and the HTTP API on the port of rbchat.http.root, both on 127.0.0.1.
package stub.server;

import java.net.URI;

public final class Servers {
    private static Servers running;
    private static HttpApiServer httpServer;
    public final Store store;
    public final ImServer im;
    public final HttpApiServer http;

    private Servers() throws Exception {
        store = new Store();
        im = new ImServer(store, Integer.getInteger("rbchat.im.port"));
        // The stopped server's port is released once its accept thread has left (a moment after close).
        for (int tries = 0; ; tries++) {
            try {
                im.start();
                break;
            } catch (java.net.BindException e) {
                if (tries == 50) throw e;
                Thread.sleep(50);
            }
        }
        if (httpServer == null) {
            httpServer = new HttpApiServer(store, im, URI.create(System.getProperty("rbchat.http.root")).getPort());
            httpServer.start();
        }
        http = httpServer;
        http.use(store, im);
    }

    /** Starts the servers fresh from the seed (the HTTP server keeps its port and serves the new state). */
    public static synchronized Servers restart() throws Exception {
        if (running != null)
            running.im.stop();
        return running = new Servers();
    }
}
