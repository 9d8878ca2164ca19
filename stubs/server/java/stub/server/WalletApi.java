// Part of the HTTP API stand-in: the wallet. Balances (User.balance, seeded) move only here and in Store.buyVip,
// under the Store's lock, each movement checked (caller, pay password, balance, recipient, once only) and kept as
// a bill of its user. Transfers and red packets expire a day after they are sent: what is left goes back to the
// sender (a red packet's with a bill notice). Bill notices (ty 15) and coupons (ty 17) reach the app as chat
// messages (typeu 3) from the pay account "10002". A recharge order is paid only when WeChat pay says so (paid).
package stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import stub.server.HttpApiServer.ApiError;

/**
 * Money moves only through pay (pay-password check, then add, which refuses a negative balance)
 * and add, and every route and task here calls them inside synchronized (store). Each movement is
 * recorded by bill, whose "B" ids share the Wallet's one counter with transfers ("T"), packets
 * ("R") and orders ("wx"). Each register call starts a daemon task that runs expire every minute,
 * while the query and take routes already treat anything older than DAY as expired. send splits a
 * packet into cent shares up front, and redEnvelope/get hands them out in list order. notice and
 * giveCard build payloads that message wraps as an IM message from PAY.
 */
public final class WalletApi {
    static final String PAY = "10002";
    static final long DAY = 86_400_000L;
    private static final Random RANDOM = new Random();

    /** The wallet records of one Store. */
    static final class Wallet {
        final Map<String, Transfer> transfers = new HashMap<>();
        final Map<String, Packet> packets = new HashMap<>();
        final Map<String, Bill> bills = new LinkedHashMap<>();
        /** Withdrawal account (as shown) per uid. */
        final Map<String, String> accounts = new HashMap<>();
        /** Recharge orders by prepay id: uid and amount; removed when paid. */
        final Map<String, Object[]> orders = new HashMap<>();
        /** Coupons by id: the card as the app's CardRollBean reads it, with "uid" and "claimed". */
        final Map<String, JsonObject> cards = new HashMap<>();
        private int next;

        String id(String prefix) {
            return prefix + ++next;
        }
    }

    /** status "1" waiting, "2" claimed, "3" expired (sent back). */
    static final class Transfer {
        String id, from, to, status = "1";
        BigDecimal amount;
        long time;
    }

    /** type "1" 普通, "2" 拼手气, "3" 专属 (exclusive = its only taker), "4" 口令 (password); to = a uid or a group id. */
    static final class Packet {
        String id, from, to, type, title, password, exclusive;
        BigDecimal total;
        boolean group;
        long time;
        final List<BigDecimal> left = new ArrayList<>();
        final Map<String, BigDecimal> got = new LinkedHashMap<>();
    }

    static final class Bill {
        String id, uid, title, amount, time;
        List<String> lines;
    }

    static void register(HttpApiServer s) {
        Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "wallet-expiry");
            t.setDaemon(true);
            return t;
        }).scheduleAtFixedRate(() -> expire(s, System.currentTimeMillis()), 1, 1, TimeUnit.MINUTES);
        s.route("wallet/info", r -> {
            User u = FindApi.self(r, "uid");
            synchronized (s.store()) {
                Wallet w = s.store().wallet;
                List<Object> bills = new ArrayList<>();
                for (Bill b : w.bills.values())
                    if (b.uid.equals(u.uid)) bills.add(0, FindApi.map("id", b.id, "title", b.title, "amount", b.amount, "time", b.time));
                return FindApi.map("balance", u.balance, "account", w.accounts.getOrDefault(u.uid, ""), "bills", bills);
            }
        });
        s.route("user/setPayPassword", r -> {
            User u = FindApi.self(r, "uid");
            String p = r.param("payPassword");
            if (p == null || !p.matches("\\d{6}")) throw new ApiError(400, "支付密码须为6位数字");
            synchronized (s.store()) {
                if (u.payPassword != null && !u.payPassword.equals(r.param("oldPayPassword"))) throw new ApiError(400, "原支付密码错误");
                u.payPassword = p;
            }
            return null;
        });
        s.route("wallet/addAccount", r -> {
            User u = FindApi.self(r, "uid");
            String account = r.param("account"), bank = r.param("bank");
            if (account == null || account.isBlank()) throw new ApiError(400, "请输入支付宝账号");
            synchronized (s.store()) {
                s.store().wallet.accounts.put(u.uid, account.trim() + (bank == null || bank.isBlank() ? "" : "（" + bank.trim() + "）"));
            }
            return null;
        });
        s.route("wallet/withdraw", r -> {
            User u = FindApi.self(r, "uid");
            BigDecimal amount = money(r.param("amount"));
            long now = System.currentTimeMillis();
            synchronized (s.store()) {
                String account = s.store().wallet.accounts.get(u.uid);
                if (account == null) throw new ApiError(400, "请先添加提现账号");
                pay(u, r.param("payPassword"), amount);
                String at = time(now), arrives = time(now + 2 * 3_600_000L);
                Bill b = bill(s.store().wallet, u.uid, "零钱提现", amount.negate(), now, "收款账号", account, "提现时间", at, "预计到账时间", arrives);
                notice(s, b, "5");
            }
            return u.balance;
        });
        s.route("wallet/recharge", r -> {
            User u = FindApi.self(r, "uid");
            BigDecimal amount = money(r.param("amount"));
            String id;
            synchronized (s.store()) {
                id = s.store().wallet.id("wx");
                s.store().wallet.orders.put(id, new Object[]{u.uid, amount});
            }
            // The prepay answer has fixed appid, partnerid and sign strings plus a random nonce,
            // unlike WeChat pay's signed prepay parameters. Nothing is charged here; the order is
            // credited only when paid is called with its id.
            return FindApi.map("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", id, "noncestr", Long.toHexString(RANDOM.nextLong()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in");
        });
        s.route("transfer/add", r -> {
            User u = FindApi.self(r, "fromUid");
            String to = r.param("toUid"), memo = r.param("memo") == null ? "" : r.param("memo");
            BigDecimal amount = money(r.param("amount"));
            synchronized (s.store()) {
                if (!s.store().areFriends(u.uid, to)) throw new ApiError(403, "只能转账给好友");
                pay(u, r.param("payPassword"), amount);
                Transfer t = new Transfer();
                t.id = s.store().wallet.id("T");
                t.from = u.uid;
                t.to = to;
                t.amount = amount;
                t.time = System.currentTimeMillis();
                s.store().wallet.transfers.put(t.id, t);
                String title = "转账给" + s.store().findByUid(to).nickname;
                bill(s.store().wallet, u.uid, title, amount.negate(), t.time, "转账说明", memo);
                return FindApi.map("id", t.id, "price", amount.toPlainString(), "title", memo.isEmpty() ? title : memo);
            }
        });
        s.route("transfer/queryInfo/", r -> {
            synchronized (s.store()) {
                Transfer t = transfer(s, r);
                return FindApi.map("status", t.status.equals("1") && expired(t.time) ? "3" : t.status, "srcUid", t.from);
            }
        });
        s.route("transfer/get", r -> {
            synchronized (s.store()) {
                Transfer t = transfer(s, r);
                User u = FindApi.self(r, "uid");
                if (!t.to.equals(u.uid)) throw new ApiError(403, "只有收款人可以收款");
                if (!t.status.equals("1") || expired(t.time)) throw new ApiError(400, t.status.equals("2") ? "已经收过款了" : "转账已过期");
                t.status = "2";
                add(u, t.amount);
                bill(s.store().wallet, u.uid, "收到转账", t.amount, System.currentTimeMillis(), "转账人", s.store().findByUid(t.from).nickname);
            }
            return null;
        });
        s.route("redEnvelope/send", r -> send(s, r));
        s.route("redEnvelope/queryRedStatus", r -> {
            User u = FindApi.self(r, "uid");
            synchronized (s.store()) {
                Packet p = packet(s, r.param("id"), u.uid);
                return FindApi.map("status", expired(p.time) ? "3" : p.left.isEmpty() ? "2" : "1", "receive", p.got.containsKey(u.uid), "srcUid", p.from);
            }
        });
        s.route("redEnvelope/get", r -> {
            User u = FindApi.self(r, "uid");
            synchronized (s.store()) {
                Packet p = packet(s, r.param("id"), u.uid);
                if (p.group ? "3".equals(p.type) && !p.exclusive.equals(u.uid) : !p.to.equals(u.uid)) throw new ApiError(403, "这个红包不是给你的");
                if (p.got.containsKey(u.uid)) throw new ApiError(400, "你已经领过这个红包了");
                if (expired(p.time)) throw new ApiError(400, "红包已过期");
                if (p.left.isEmpty()) throw new ApiError(400, "红包已被领完");
                if ("4".equals(p.type) && !p.password.equals(r.param("password"))) throw new ApiError(400, "口令不对");
                BigDecimal share = p.left.remove(0);
                p.got.put(u.uid, share);
                add(u, share);
                bill(s.store().wallet, u.uid, "领取红包", share, System.currentTimeMillis(), "发红包的人", s.store().findByUid(p.from).nickname, "红包", p.title);
                return share.toPlainString();
            }
        });
        s.route("redEnvelope/queryInfo", r -> {
            synchronized (s.store()) {
                Packet p = packet(s, r.param("id"), r.user().uid);
                List<Object> got = new ArrayList<>();
                p.got.forEach((uid, amount) -> got.add(FindApi.map("nickname", s.store().findByUid(uid).nickname, "amount", amount.toPlainString())));
                return FindApi.map("srcName", s.store().findByUid(p.from).nickname, "title", p.title, "total", p.total.toPlainString(), "count", p.got.size() + p.left.size(), "list", got);
            }
        });
        s.route("bill/queryInfo", r -> {
            synchronized (s.store()) {
                Bill b = s.store().wallet.bills.get(r.param("id"));
                if (b == null || !b.uid.equals(r.user().uid)) throw new ApiError(404, "账单不存在");
                return b;
            }
        });
        s.route("card/receive", r -> {
            User u = FindApi.self(r, "uid");
            synchronized (s.store()) {
                JsonObject c = s.store().wallet.cards.get(r.param("id"));
                if (c == null || !c.get("uid").getAsString().equals(u.uid) || !c.get("cardType").getAsString().equals(r.param("cardType")))
                    throw new ApiError(404, "卡券不存在");
                if (c.get("claimed").getAsBoolean()) throw new ApiError(400, "卡券已领取过");
                c.addProperty("claimed", true);
                if (c.get("cardType").getAsInt() == 1)
                    FindApi.extendVip(u, "vip".equals(c.get("vipLevel").getAsString()) ? 1 : 2, Integer.parseInt(c.get("vipTime").getAsString().replaceAll("\\D", "")), LocalDateTime.now());
                else if (c.get("cardType").getAsInt() == 2)
                    u.number = c.get("number").getAsString();
                return HttpApiServer.userJson(u);
            }
        });
    }

    private static Object send(HttpApiServer s, HttpApiServer.Req r) {
        User u = FindApi.self(r, "uid");
        Store st = s.store();
        Packet p = new Packet();
        p.to = r.param("to");
        p.type = r.param("type");
        p.total = money(r.param("amount"));
        p.title = r.param("title") == null || r.param("title").isBlank() ? "恭喜发财，大吉大利" : r.param("title");
        p.password = r.param("password");
        p.exclusive = r.param("exclusiveUid");
        synchronized (st) {
            p.group = st.findGroup(p.to) != null;
            if (p.group ? !st.isGroupMember(p.to, u.uid) : !st.areFriends(u.uid, p.to)) throw new ApiError(403, "只能发给好友或所在的群");
            if (p.group && !st.findGroup(p.to).maySendRed(u.uid)) throw new ApiError(403, "你没有在本群发红包的权限");
            if (!Arrays.asList("1", "2", "3", "4").contains(p.type) || !p.group && !p.type.equals("1")) throw new ApiError(400, "红包种类不对");
            if (p.type.equals("3") && (p.exclusive == null || p.exclusive.equals(u.uid) || !st.isGroupMember(p.to, p.exclusive))) throw new ApiError(400, "请指定一位群成员领取");
            if (p.type.equals("4") && (p.password == null || p.password.isBlank())) throw new ApiError(400, "请设置口令");
            int count = p.group && !p.type.equals("3") ? Integer.parseInt(r.param("count")) : 1;
            long cents = p.total.movePointRight(2).longValueExact(), rest = cents;
            if (count < 1 || count > 100 || cents < count) throw new ApiError(400, "红包个数不对");
            pay(u, r.param("payPassword"), p.total);
            // 普通 shares alike; the others at random, each at least 0.01 and at most twice the mean of what is left
            for (int i = count; i > 1; i--) {
                long share = p.type.equals("1") ? cents / count : 1 + (long) (RANDOM.nextDouble() * (Math.min(rest - i + 1, 2 * rest / i) - 1));
                p.left.add(BigDecimal.valueOf(share, 2));
                rest -= share;
            }
            p.left.add(BigDecimal.valueOf(rest, 2));
            p.id = st.wallet.id("R");
            p.from = u.uid;
            p.time = System.currentTimeMillis();
            st.wallet.packets.put(p.id, p);
            bill(st.wallet, u.uid, "发出红包", p.total.negate(), p.time, "红包", p.title, "个数", String.valueOf(count));
            return FindApi.map("id", p.id, "type", p.type, "title", p.title, "exclusiveNames", p.exclusive == null ? "" : st.findByUid(p.exclusive).nickname,
                    "receive", false, "srcUid", u.uid, "srcName", u.nickname);
        }
    }

    /** The packet, when uid sent it or may take from it (a group packet: any member). */
    private static Packet packet(HttpApiServer s, String id, String uid) {
        Packet p = s.store().wallet.packets.get(id);
        if (p == null) throw new ApiError(404, "红包不存在");
        if (!p.from.equals(uid) && !(p.group ? s.store().isGroupMember(p.to, uid) : p.to.equals(uid))) throw new ApiError(403, "无权查看该红包");
        return p;
    }

    /** The transfer of the request's id, when the caller sent or receives it. */
    private static Transfer transfer(HttpApiServer s, HttpApiServer.Req r) {
        Transfer t = s.store().wallet.transfers.get(r.param("id"));
        String uid = r.user().uid;
        if (t == null || !t.from.equals(uid) && !t.to.equals(uid)) throw new ApiError(404, "转账不存在");
        return t;
    }

    private static boolean expired(long sent) {
        return System.currentTimeMillis() - sent > DAY;
    }

    /** Sends back what transfers and red packets sent more than a day before now have left (a red packet's with a bill notice). */
    public static void expire(HttpApiServer s, long now) {
        synchronized (s.store()) {
            Wallet w = s.store().wallet;
            for (Transfer t : w.transfers.values())
                if (t.status.equals("1") && now - t.time > DAY) {
                    t.status = "3";
                    add(s.store().findByUid(t.from), t.amount);
                    bill(w, t.from, "转账退回", t.amount, now, "退回原因", "对方一天内未收款");
                }
            for (Packet p : w.packets.values())
                if (!p.left.isEmpty() && now - p.time > DAY) {
                    BigDecimal rest = p.left.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
                    p.left.clear();
                    add(s.store().findByUid(p.from), rest);
                    String why = "红包超过24小时未被领完";
                    notice(s, bill(w, p.from, "红包退款", rest, now, "收款账号", "零钱", "退款原因", why, "到账时间", time(now), "备注", p.title),
                            "3", "零钱", why, String.valueOf(now), p.title);
                }
        }
    }

    /** WeChat pay's word that the recharge order prepayId is paid: its amount goes to its user, once. */
    public static void paid(HttpApiServer s, String prepayId) {
        synchronized (s.store()) {
            Object[] order = s.store().wallet.orders.remove(prepayId);
            if (order == null) return;
            User u = s.store().findByUid((String) order[0]);
            add(u, (BigDecimal) order[1]);
            bill(s.store().wallet, u.uid, "微信充值", (BigDecimal) order[1], System.currentTimeMillis(), "付款方式", "微信支付");
        }
    }

    /** Gives the user the coupon card (with its "id" and "cardType"): a ty-17 message from the pay account brings it. */
    public static void giveCard(HttpApiServer s, String uid, JsonObject card) {
        JsonObject kept = card.deepCopy();
        kept.addProperty("uid", uid);
        kept.addProperty("claimed", false);
        synchronized (s.store()) {
            s.store().wallet.cards.put(card.get("id").getAsString(), kept);
        }
        message(s, uid, 17, card);
    }

    /** The amount: positive, at most two decimals. */
    static BigDecimal money(String s) {
        try {
            BigDecimal m = new BigDecimal(s.trim()).setScale(2);
            if (m.signum() > 0) return m;
        } catch (RuntimeException e) {
            // refused below
        }
        throw new ApiError(400, "金额不对");
    }

    static void checkPayPassword(User u, String payPassword) {
        if (u.payPassword == null || u.payPassword.isEmpty()) throw new ApiError(400, "请先设置支付密码");
        if (!u.payPassword.equals(payPassword)) throw new ApiError(400, "支付密码错误");
    }

    /** Takes amount from the user's balance after checking the pay password. */
    private static void pay(User u, String payPassword, BigDecimal amount) {
        checkPayPassword(u, payPassword);
        add(u, amount.negate());
    }

    /** Adds delta to the user's balance; refused when it would go below zero. */
    static void add(User u, BigDecimal delta) {
        BigDecimal b = new BigDecimal(u.balance).add(delta);
        if (b.signum() < 0) throw new ApiError(400, "余额不足");
        u.balance = b.setScale(2).toPlainString();
    }

    /** Keeps a bill of the user's: its title, the signed amount and "label：value" lines from labelsAndValues. */
    static Bill bill(Wallet w, String uid, String title, BigDecimal amount, long when, String... labelsAndValues) {
        Bill b = new Bill();
        b.id = w.id("B");
        b.uid = uid;
        b.title = title;
        b.amount = (amount.signum() > 0 ? "+" : "") + amount.toPlainString();
        b.time = time(when);
        b.lines = new ArrayList<>();
        for (int i = 0; i < labelsAndValues.length; i += 2) b.lines.add(labelsAndValues[i] + "：" + labelsAndValues[i + 1]);
        w.bills.put(b.id, b);
        return b;
    }

    /** The bill notice of kind data0 (3 refund, 5 withdrawal, 6 VIP, 7 pretty number) to the bill's user; data3… = data, or the bill's values. */
    static void notice(HttpApiServer s, Bill b, String data0, String... data) {
        JsonObject m = new JsonObject();
        m.addProperty("data0", data0);
        m.addProperty("data1", b.id);
        m.addProperty("data2", "¥" + b.amount.replace("-", "").replace("+", ""));
        List<String> d = new ArrayList<>(Arrays.asList(data));
        if (d.isEmpty()) for (String line : b.lines) d.add(line.substring(line.indexOf('：') + 1));
        for (int i = 0; i < d.size(); i++) m.addProperty("data" + (i + 3), d.get(i));
        message(s, b.uid, 15, m);
    }

    private static void message(HttpApiServer s, String uid, int ty, JsonObject m) {
        JsonObject body = new JsonObject();
        body.addProperty("f", PAY);
        body.addProperty("t", uid);
        body.addProperty("m", m.toString());
        body.addProperty("ty", ty);
        s.im().send(PAY, uid, 3, body.toString());
    }

    static String time(long millis) {
        return FindApi.formatTime(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
    }
}
