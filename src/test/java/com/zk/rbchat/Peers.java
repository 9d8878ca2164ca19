package com.zk.rbchat;

import static org.junit.Assert.assertEquals;

import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.MainActivity;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.junit.rules.ExternalResource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.server.ImTestClient;
import stub.server.Servers;

/** A test's setting: fresh server stand-ins, the other users on their own IM connections; the app's IM session ends after it. */
public class Peers extends ExternalResource {
    Servers servers;
    private final List<ImTestClient> clients = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        servers = Servers.restart();
        MyApplication.appHearthCheckFlag = 0;
    }

    @Override
    protected void after() {
        // acks still on their way land on this test's screens, not on the next test's
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Screens.idle(50);
        }
        clients.forEach(ImTestClient::close);
        ClientCoreSDK.getInstance().release();
    }

    /** The user uid on a second IM connection. */
    ImTestClient login(String uid) throws Exception {
        ImTestClient c = new ImTestClient(servers.im.port());
        assertEquals(0, c.login(uid, servers.store.issueToken(uid)));
        clients.add(c);
        return c;
    }

    /** The next message of typeu that c receives, while the app runs. */
    static ImTestClient.Msg gets(ImTestClient c, int typeu) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Screens.idle(50);
            ImTestClient.Msg m = c.next(50);
            if (m != null && m.typeu == typeu) return m;
        }
        throw new AssertionError("no typeu " + typeu);
    }

    /** What user uid does through the HTTP API from another device: POSTs json to path; returns the answer. */
    String post(String uid, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Const.HTTP_SERVER_ROOT_URL + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", servers.store.issueToken(uid));
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The main screen after signing in as account (password account + "123"). */
    static MainActivity main(String account) {
        LoginActivity login = SignInTest.signedIn(account, account + "123");
        return Screens.next(login, MainActivity.class);
    }
}
