// Part of the MobileIMSDK client stand-in: the login session (current link, user id, login state)
// and the handling of frames that arrive from the IM server.
package net.x52im.mobileimsdk.android.core;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.conf.ConfigEntity;
import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor;
import net.x52im.mobileimsdk.server.protocal.Protocal;

public final class Session implements Link.Listener {
    static final Session INSTANCE = new Session();
    private static final int SEEN_LIMIT = 2000;

    private volatile Link link;
    private volatile boolean loggedIn;
    private volatile boolean loginHasInit;
    private volatile String userId;
    final QoS qos = new QoS(this);
    private final Set<String> seen = Collections.newSetFromMap(new LinkedHashMap<String, Boolean>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
            return size() > SEEN_LIMIT;
        }
    });

    private Session() {
    }

    public static boolean isLoginHasInit() {
        return INSTANCE.loginHasInit;
    }

    public static String currentUserId() {
        return INSTANCE.userId;
    }

    /** Closes the link without events and forgets the login and the unacknowledged messages. */
    public static void shutdown() {
        INSTANCE.reset();
    }

    synchronized int login(String uid, String token, String extra) {
        dropLink(); // a fresh connection; unacknowledged QoS messages stay pending
        Link l;
        try {
            l = Link.open(ConfigEntity.serverIP, ConfigEntity.serverPort, this);
        } catch (IOException e) {
            return LocalDataSender.ERR_CONNECT_FAILED;
        }
        link = l;
        userId = uid;
        loginHasInit = true;
        qos.start();
        JsonObject f = Frames.of("login");
        f.addProperty("uid", uid);
        f.addProperty("token", token);
        f.addProperty("extra", extra);
        f.addProperty("hb", ConfigEntity.getHeartbeatSeconds());
        return sent(l.send(f)) ? 0 : LocalDataSender.ERR_NOT_CONNECTED;
    }

    int logout() {
        Link l;
        synchronized (this) {
            l = link;
            link = null;
            loggedIn = false;
            loginHasInit = false;
            userId = null;
        }
        if (l == null || !l.isOpen()) return LocalDataSender.ERR_NOT_CONNECTED;
        boolean ok = sent(l.send(Frames.of("logout")));
        l.close();
        return ok ? 0 : LocalDataSender.ERR_NOT_CONNECTED;
    }

    int sendData(Protocal p) {
        Link l = link;
        if (userId == null) return LocalDataSender.ERR_NOT_LOGGED_IN;
        if (l == null || !l.isOpen()) return LocalDataSender.ERR_NOT_CONNECTED;
        if (!loggedIn) return LocalDataSender.ERR_NOT_LOGGED_IN;
        if (p.isQoS()) qos.add(p);
        if (l.send(dataFrame(p)) == null) {
            qos.remove(p.getFp());
            return LocalDataSender.ERR_NOT_CONNECTED;
        }
        return 0;
    }

    /** Used by QoS: writes the message again if the session is still up. */
    void resend(Protocal p) {
        Link l = link;
        if (l != null && loggedIn) l.send(dataFrame(p));
    }

    synchronized void reset() {
        dropLink();
        loginHasInit = false;
        userId = null;
        qos.stop();
    }

    private synchronized void dropLink() {
        Link l = link;
        link = null;
        loggedIn = false;
        if (l != null) l.close();
    }

    @Override
    public void onFrame(Link l, JsonObject f) {
        if (l != link) return;
        String kind = String.valueOf(Frames.str(f, "t"));
        switch (kind) {
            case "login_r": onLoginAnswer(l, Frames.num(f, "code", -1)); break;
            case "data": onData(l, f); break;
            case "ack": qos.acked(Frames.str(f, "fp")); break;
            case "err": onError(f); break;
            default: break; // "hb": receiving it already fed the watchdog
        }
    }

    private void onLoginAnswer(Link l, int code) {
        if (code == 0) {
            loggedIn = true;
        } else {
            synchronized (this) {
                if (link == l) {
                    link = null;
                    loginHasInit = false;
                    userId = null;
                }
            }
            l.close();
        }
        MBThreadPoolExecutor.runOnMainThread(() -> {
            ChatBaseEvent e = ClientCoreSDK.getInstance().getChatBaseEvent();
            if (e != null) e.onLoginResponse(code);
        });
    }

    private void onData(Link l, JsonObject f) {
        String fp = Frames.str(f, "fp");
        if (fp != null && Frames.flag(f, "qos")) {
            JsonObject ack = Frames.of("ack");
            ack.addProperty("fp", fp);
            l.send(ack);
        }
        if (fp != null) {
            synchronized (seen) {
                if (!seen.add(fp)) return; // a resend of something already delivered
            }
        }
        String from = Frames.str(f, "from");
        String data = Frames.str(f, "data");
        int typeu = Frames.num(f, "typeu", -1);
        MBThreadPoolExecutor.runOnMainThread(() -> {
            ChatMessageEvent e = ClientCoreSDK.getInstance().getChatMessageEvent();
            if (e != null) e.onRecieveMessage(fp, from, data, typeu);
        });
    }

    private void onError(JsonObject f) {
        String fp = Frames.str(f, "fp");
        if (fp != null) qos.refused(fp);
        int code = Frames.num(f, "code", -1);
        String msg = Frames.str(f, "msg");
        MBThreadPoolExecutor.runOnMainThread(() -> {
            ChatMessageEvent e = ClientCoreSDK.getInstance().getChatMessageEvent();
            if (e != null) e.onErrorResponse(code, msg);
        });
    }

    @Override
    public void onClosed(Link l, boolean lost) {
        synchronized (this) {
            if (link != l) return;
            link = null;
            loggedIn = false;
        }
        // After a lost link this stub only reports the loss and never connects again, so a new
        // sendLogin is the only way back; MobileIMSDK itself starts its automatic re-login once a
        // logged-in link is lost.
        if (!lost) return;
        MBThreadPoolExecutor.runOnMainThread(() -> {
            ChatBaseEvent e = ClientCoreSDK.getInstance().getChatBaseEvent();
            if (e != null) e.onLinkClose(-1);
        });
    }

    private static JsonObject dataFrame(Protocal p) {
        JsonObject f = Frames.of("data");
        f.addProperty("fp", p.getFp());
        f.addProperty("to", p.getTo());
        f.addProperty("qos", p.isQoS());
        f.addProperty("typeu", p.getTypeu());
        f.addProperty("data", p.getDataContent());
        return f;
    }

    private static boolean sent(Future<Boolean> f) {
        if (f == null) return false;
        try {
            return f.get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            return false;
        }
    }
}
