// Stand-in for OkGo (com.lzy.okgo.request.base.Request): an HTTP request over HttpURLConnection, run on a background thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    protected String query() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    /** Opens the connection and writes the request; the subclass decides method, URL and body. */
    protected abstract HttpURLConnection send() throws IOException;

    protected HttpURLConnection open(String fullUrl, String method) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(fullUrl).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(10000);
        c.setReadTimeout(15000);
        for (Map.Entry<String, String> h : headers.entrySet())
            c.setRequestProperty(h.getKey(), h.getValue());
        return c;
    }

    protected static void write(HttpURLConnection c, String contentType, byte[] body) throws IOException {
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body);
        }
    }

    /** Runs the request on the calling thread and returns the response text; throws on an HTTP error status. */
    public String execute() throws IOException {
        HttpURLConnection c = send();
        int code = c.getResponseCode();
        if (code < 200 || code >= 300)
            throw new IOException("HTTP " + code + " from " + url);
        try (InputStream in = c.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** Runs the request in the background; the callback gets the outcome on the main thread. */
    public void execute(Callback<T> callback) {
        POOL.execute(() -> {
            Response<T> r;
            try {
                r = new Response<>(200, callback.convertResponse(execute()), null);
            } catch (Throwable e) {
                r = new Response<>(-1, null, e);
            }
            final Response<T> result = r;
            MAIN.post(() -> {
                if (result.isSuccessful())
                    callback.onSuccess(result);
                else
                    callback.onError(result);
                callback.onFinish();
            });
        });
    }
}
