// Stand-in for the app's HTTP API server (Const.HTTP_SERVER_ROOT_URL): JSON over HTTP on 127.0.0.1,
// backed by the shared Store. Every answer is HTTP 200 with {"code":200,"msg":"ok","data":…}, or
// {"code":4xx,"msg":reason} when a check fails. Requests carry the signed-in user's token in the
// "token" header; POST bodies are JSON, either the object itself or {"data":"<the object as JSON text>"}.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpApiServer {
    /** A refused request: its code and reason go back to the app. */
    public static final class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query parameters, the JSON body (empty when none), the raw body bytes and the caller (null when no valid token). */
    public static final class Req {
        public final Map<String, String> query;
        public final JsonObject body;
        public final byte[] raw;
        public final User caller;

        Req(Map<String, String> query, byte[] raw, User caller) {
            this.query = query;
            this.raw = raw;
            this.body = body(raw);
            this.caller = caller;
        }

        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
        }

        public User user() {
            if (caller == null) throw new ApiError(401, "请先登录");
            return caller;
        }
    }

    /** What a route returns becomes the answer's "data"; a byte[] is sent as it is (a file download). */
    public interface Route {
        Object handle(Req req);
    }

    private volatile Store store;
    private volatile ImServer im;
    private volatile LiveServer live;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private static final Gson GSON = new Gson();

    public HttpApiServer(Store store, ImServer im, int port) throws IOException {
        this.store = store;
        this.im = im;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        store.serveFiles("http://127.0.0.1:" + port() + "/files?name=");
        routes.put("user/login", this::login);
        routes.put("app/checkUpdate", this::checkUpdate);
        routes.put("user/wechatcode", this::wechatCode);
        routes.put("api/file/userAvatarDownloader", r -> file(store().avatar(r.param("user_uid"))));
        routes.put("files", r -> file(store().file(r.param("name"))));
        MainApi.register(this);
        FindApi.register(this);
        LiveApi.register(this);
        ChatApi.register(this);
        VideoApi.register(this);
        FriendApi.register(this);
        WalletApi.register(this);
        FindPagesApi.register(this);
        GroupApi.register(this);
    }

    /** Adds the API at path (no leading slash). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public Store store() {
        return store;
    }

    public ImServer im() {
        return im;
    }

    public LiveServer live() {
        return live;
    }

    /** Serves from a fresh Store, IM and LiveKit server from now on. */
    public void use(Store store, ImServer im, LiveServer live) {
        store.serveFiles(this.store.filesUrl);
        this.store = store;
        this.im = im;
        this.live = live;
    }

    public void start() {
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The user as the app's RosterElementEntityNew reads it. */
    static Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_uid", u.uid);
        m.put("user_mail", u.mail);
        m.put("nickname", u.nickname);
        m.put("accountNumber", u.number != null ? u.number : u.account);
        m.put("userAvatarFileName", u.avatar);
        m.put("sex", u.sex);
        m.put("whatSUp", u.whatsUp);
        m.put("userVip", u.vip);
        m.put("userVipEndTime", u.vipEndTime);
        m.put("userGoodNumber", u.number != null ? 1 : 0);
        m.put("hasPayPwd", u.payPassword != null);
        m.put("myBackgroundUrl", u.myBackgroundUrl);
        m.put("openVoice", u.openVoice);
        m.put("openJoinGroup", u.openJoinGroup);
        return m;
    }

    private static byte[] file(byte[] data) {
        if (data == null) throw new ApiError(404, "no such file");
        return data;
    }

    private Object login(Req r) {
        User u = store.authenticate(r.param("loginName"), r.param("loginPsw"));
        if (u == null) throw new ApiError(401, "账号或密码错误");
        Map<String, Object> user = userJson(u);
        user.put("token", store.issueToken(u.uid));
        user.put("oaToken", u.oaToken);
        user.put("shopToken", u.shopToken);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        data.put("appConfig", new LinkedHashMap<>());
        data.put("gzhList", store.findPages.accounts);
        return data;
    }

    private Object checkUpdate(Req r) {
        Store.App app = store.app();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("needUpdate", app.latestVersionCode > Integer.parseInt(r.param("versionCode")));
        m.put("latestClientApkVersionCode", String.valueOf(app.latestVersionCode));
        m.put("latestClientApkFileSize", app.fileSize);
        m.put("latestClientApkUrl", app.apkUrl);
        m.put("content", app.content);
        return m;
    }

    private Object wechatCode(Req r) {
        User u = store.redeemWechatCode(r.param("code"));
        if (u == null) throw new ApiError(400, "微信授权码无效");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userMail", u.mail);
        m.put("userPsw", u.password);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Route route = routes.get(path);
            int slash = path.lastIndexOf('/');
            // a route ending in "/" takes the last path segment as its "id"
            if (route == null && (route = routes.get(path.substring(0, slash + 1))) != null) query.put("id", path.substring(slash + 1));
            if (route == null) throw new ApiError(404, "no such API: " + ex.getRequestURI().getPath());
            Object data = route.handle(new Req(query, ex.getRequestBody().readAllBytes(), store.findByToken(token(ex))));
            if (data instanceof byte[]) {
                sendRaw(ex, (byte[]) data);
                return;
            }
            answer.put("code", 200);
            answer.put("msg", "ok");
            answer.put("data", data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", 400);
            answer.put("msg", "bad request: " + e);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** The "token" header, or the "Authorization" one that web pages send. */
    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("token");
        return t != null ? t : ex.getRequestHeaders().getFirst("Authorization");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return m;
    }

    private static void sendRaw(HttpExchange ex, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", out.length > 0 && out[0] == '<' ? "text/html;charset=utf-8" : "application/octet-stream");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static JsonObject body(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) return new JsonObject();
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        if (o.size() == 1 && o.has("data") && o.get("data").isJsonPrimitive())
            return JsonParser.parseString(o.get("data").getAsString()).getAsJsonObject();
        return o;
    }
}
