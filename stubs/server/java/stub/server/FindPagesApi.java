// Part of the HTTP API stand-in: the Discover tab's other pages: charts (today's experience) and the level rank,
// pretty numbers for sale (bought with the pay password; a user's then shows as the account number, a group's is
// kept here), official accounts (menus at sign-in; a keyword sent to one over IM is answered with its article), the
// alliance hall's group chains, the article server's categories and articles, and the web pages: the H5 shop for
// the user of the Authorization token, OA for the user of an OA token, and the seeded mall, square and privacy pages.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.HttpApiServer.ApiError;

final class FindPagesApi {
    /** One user's standing: today's experience, its speed-up and the user's level. */
    static final class Standing {
        String userId;
        int exp, speed, userLevel;
    }

    /** A pretty number for sale; type "id" (a user's) or "group". */
    static final class GoodNumber {
        String number, price, type;
    }

    /** An official account: its menus as the app's GzhMenuBean reads them, and the notice id answering each keyword. */
    static final class Account {
        String uid, name;
        List<Map<String, Object>> menus = new ArrayList<>();
        Map<String, String> replies = new HashMap<>();
    }

    /** The seeded state of one Store; groupNumbers: gid → the group's pretty number. */
    static final class Data {
        List<Standing> charts = new ArrayList<>();
        List<GoodNumber> goodNumbers = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Map<String, String>> chains = new ArrayList<>(), categories = new ArrayList<>(), articles = new ArrayList<>();
        Map<String, String> pages = new HashMap<>();
        final Map<String, String> groupNumbers = new HashMap<>();
    }

    static void register(HttpApiServer s) {
        s.route("charts/list", r -> {
            r.user();
            Store st = s.store();
            List<Standing> all = new ArrayList<>(st.findPages.charts);
            all.sort(Comparator.comparingInt((Standing x) -> "level".equals(r.param("type")) ? x.userLevel : x.exp).reversed());
            List<Object> list = new ArrayList<>();
            synchronized (st) {
                for (Standing x : all) {
                    User u = st.findByUid(x.userId);
                    list.add(FindApi.map("no", list.size() + 1, "userId", u.uid, "nickname", u.nickname, "exp", x.exp, "speed", x.speed,
                            "userLevel", x.userLevel, "vip", u.vip == 1 ? "vip" : u.vip == 2 ? "svip" : "", "goodNumber", u.number == null ? "0" : u.number));
                }
            }
            return FindApi.map("list", list);
        });
        s.route("goodNumber/list", r -> {
            r.user();
            List<Object> forSale = new ArrayList<>();
            synchronized (s.store()) {
                for (GoodNumber n : s.store().findPages.goodNumbers)
                    if (n.type.equals(r.param("type"))) forSale.add(FindApi.map("number", n.number, "price", n.price));
            }
            int size = Integer.parseInt(r.param("pageSize")), from = forSale.isEmpty() ? 0 : (Integer.parseInt(r.param("pageNo")) - 1) * size % forSale.size();
            return FindApi.map("goodNumberList", forSale.subList(from, Math.min(forSale.size(), from + size)));
        });
        s.route("goodNumber/buy", r -> buy(s, r));
        s.route("groupChain/list", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : s.store().findPages.chains) if (c.get("tab").equals(r.param("tab"))) out.add(c);
            return out;
        });
        s.route("api/front/article/category/list", r -> FindApi.map("list", s.store().findPages.categories));
        s.route("api/front/article/list/", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> a : s.store().findPages.articles) if (a.get("cid").equals(r.param("id"))) out.add(a);
            return FindApi.map("list", out);
        });
        s.route("h5", r -> page("商城", "你好，" + r.user().nickname));
        s.route("work/pages/users/login/index", r -> {
            for (User u : s.store().users())
                if (u.oaToken != null && u.oaToken.equals(r.param("token"))) return page("OA办公", "欢迎，" + u.nickname);
            throw new ApiError(401, "OA令牌无效");
        });
        for (String p : List.of("mall/", "dynamicCircle/", "files/html/hlysxy.html", "article/"))
            s.route(p, r -> page("", s.store().findPages.pages.get(p.equals("article/") ? p + r.param("id") : p)));
    }

    private static byte[] page(String title, String body) {
        if (body == null) throw new ApiError(404, "no such page");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The caller buys a number for sale with the pay password: an "id" number for themselves, a "group" one for a group they own. */
    private static Object buy(HttpApiServer s, HttpApiServer.Req r) {
        User u = FindApi.self(r, "uid");
        Store st = s.store();
        synchronized (st) {
            GoodNumber n = null;
            for (GoodNumber x : st.findPages.goodNumbers) if (x.number.equals(r.param("number")) && x.type.equals(r.param("type"))) n = x;
            if (n == null) throw new ApiError(400, "该靓号已售出");
            Group g = st.findGroup(r.param("gid"));
            if (n.type.equals("group") && (g == null || !u.uid.equals(g.owner))) throw new ApiError(403, "只有群主可以给群买靓号");
            WalletApi.checkPayPassword(u, r.param("payPassword"));
            BigDecimal price = new BigDecimal(n.price);
            WalletApi.add(u, price.negate());
            st.findPages.goodNumbers.remove(n);
            if (g != null) st.findPages.groupNumbers.put(g.gid, n.number);
            else u.number = n.number;
            long now = System.currentTimeMillis();
            WalletApi.notice(s, WalletApi.bill(st.wallet, u.uid, "购买靓号", price.negate(), now, "付款方式", "零钱", "购买时间", WalletApi.time(now),
                    "靓号号码", n.number, "靓号时长", "永久", "备注", g == null ? "ID靓号" : "群靓号（" + g.name + "）"), "7");
            return n.number;
        }
    }

    /** The account's answer (a chat message body) to what uid sent it: the article its keyword names, else a hint. */
    static String answer(Store st, String uid, Account a, String body) {
        String text = JsonParser.parseString(body).getAsJsonObject().get("m").getAsString().trim();
        Store.SystemNotice n = st.findSystemNotice(a.replies.get(text));
        JsonObject m = new JsonObject();
        if (n != null) {
            m.addProperty("id", n.id);
            m.addProperty("title", n.title);
            m.addProperty("introduce", n.introduce);
        }
        JsonObject out = new JsonObject();
        out.addProperty("f", a.uid);
        out.addProperty("t", uid);
        out.addProperty("m", n != null ? m.toString() : "请点下方菜单，或发送菜单中的关键词");
        out.addProperty("ty", n != null ? 20 : 0);
        return out.toString();
    }

    static Account account(Store st, String uid) {
        for (Account a : st.findPages.accounts) if (a.uid.equals(uid)) return a;
        return null;
    }
}
