// Part of the MobileIMSDK client stand-in: QoS for outgoing messages. Keeps each QoS message until
// the server acks its fingerprint, resends it every RESEND_MS up to RETRIES times, then reports it lost.
package net.x52im.mobileimsdk.android.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.event.MessageQoSEvent;
import net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor;
import net.x52im.mobileimsdk.server.protocal.Protocal;

final class QoS {
    static final long RESEND_MS = 3000;
    static final int RETRIES = 2;

    private static final class Entry {
        final Protocal p;
        int tries;
        long due;

        Entry(Protocal p, long due) {
            this.p = p;
            this.due = due;
        }
    }

    private final Session session;
    private final Map<String, Entry> pending = new LinkedHashMap<>();
    private ScheduledExecutorService timer;

    QoS(Session session) {
        this.session = session;
    }

    synchronized void start() {
        if (timer != null) return;
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "im-qos");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleWithFixedDelay(this::scan, 250, 250, TimeUnit.MILLISECONDS);
    }

    synchronized void stop() {
        if (timer != null) timer.shutdown();
        timer = null;
        pending.clear();
    }

    synchronized void add(Protocal p) {
        pending.put(p.getFp(), new Entry(p, System.currentTimeMillis() + RESEND_MS));
    }

    synchronized boolean remove(String fp) {
        return fp != null && pending.remove(fp) != null;
    }

    void acked(String fp) {
        if (!remove(fp)) return;
        MBThreadPoolExecutor.runOnMainThread(() -> {
            MessageQoSEvent e = ClientCoreSDK.getInstance().getMessageQoSEvent();
            if (e != null) e.messagesBeReceived(fp);
        });
    }

    /** The server answered the message with an error: it will never be delivered. */
    void refused(String fp) {
        Entry e;
        synchronized (this) {
            e = pending.remove(fp);
        }
        if (e != null) reportLost(new ArrayList<>(List.of(e.p)));
    }

    private void scan() {
        long now = System.currentTimeMillis();
        ArrayList<Protocal> lost = new ArrayList<>();
        List<Protocal> again = new ArrayList<>();
        synchronized (this) {
            for (Iterator<Entry> it = pending.values().iterator(); it.hasNext(); ) {
                Entry e = it.next();
                if (now < e.due) continue;
                if (e.tries >= RETRIES) {
                    it.remove();
                    lost.add(e.p);
                } else {
                    e.tries++;
                    e.due = now + RESEND_MS;
                    again.add(e.p);
                }
            }
        }
        for (Protocal p : again) session.resend(p);
        if (!lost.isEmpty()) reportLost(lost);
    }

    private static void reportLost(ArrayList<Protocal> lost) {
        MBThreadPoolExecutor.runOnMainThread(() -> {
            MessageQoSEvent e = ClientCoreSDK.getInstance().getMessageQoSEvent();
            if (e != null) e.messagesLost(lost);
        });
    }
}
