/*
 * Uploads a file as the raw body of a POST and reads the JSON reply. upload adds the local user,
 * the file name and the dump flag to the URL, runs post on a two-thread pool and reports through a
 * callback. post itself blocks the caller and can be called directly from any background thread.
 */
package com.zk.rbchat.network.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zk.bean.EventBusBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.utils.EventBusUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;

/**
 * 聊天文件（图片、语音；post也用于大文件）的上传：文件内容为POST请求体，文件名等为地址参数，服务端返回{"code","msg","data"}。
 */
public class FileUploader {
    private static final String TAG = FileUploader.class.getSimpleName();
    /**
     * With two threads, at most two uploads run at once and the rest wait in the queue.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(2);

    /**
     * 在后台上传file到uploadUrl（服务端以fileName保存）；先在调用线程中回调processing，
     * 成功时在后台线程中回调processOk，失败时在UI线程中回调processFaild并发出“刷新页面”事件（以便聊天界面显示失败状态）。
     *
     * @param needDump 为true时服务端在该文件被下载一次后即删除
     */
    public static void upload(String uploadUrl, File file, String fileName, boolean needDump, Message.SendStatusSecondaryResult callback) {
        // Called before the task is queued, so the caller sees the processing state at once.
        callback.processing();
        // Read on the caller's thread, before the task runs.
        RosterElementEntityNew u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        pool.execute(() -> {
            boolean ok = false;
            try {
                // Parameters are URL-encoded as UTF-8, and needDump becomes need_dump=1 or 0. ok
                // is true only when post returned a reply, which means the server's code was
                // CODE_OK.
                ok = post(uploadUrl + "?user_uid=" + URLEncoder.encode(u.getUser_uid(), "UTF-8")
                        + "&file_name=" + URLEncoder.encode(fileName, "UTF-8") + "&need_dump=" + (needDump ? 1 : 0), file, null) != null;
            } catch (Exception e) {
                // Network errors, HTTP error statuses and unreadable replies all end here and
                // count as failure.
                Log.w(TAG, "文件" + fileName + "上传失败：" + e.getMessage());
            }
            // processOk runs on the pool thread, so it must not touch views directly; failure is
            // posted to the main looper instead.
            if (ok)
                callback.processOk();
            else
                new Handler(Looper.getMainLooper()).post(() -> {
                    callback.processFaild();
                    EventBusUtil.post(new EventBusBean("刷新页面", ""));
                });
        });
    }

    /**
     * 在调用线程中把file作为请求体POST到url（带本地用户的token），每写出一段后以已写出的百分比调用progress（可为null）；
     * 服务端回的code为成功时返回其回复，否则返回null。
     */
    public static JSONObject post(String url, File file, IntConsumer progress) throws IOException {
        RosterElementEntityNew u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setRequestMethod("POST");
            // Ten seconds to connect and thirty to read the response.
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            c.setDoOutput(true);
            // The body length is declared in advance, so the file is streamed as it is written
            // instead of being buffered whole in memory.
            c.setFixedLengthStreamingMode(file.length());
            // A missing token is sent as an empty header value.
            c.setRequestProperty("token", u.getToken() == null ? "" : u.getToken());
            c.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream o = c.getOutputStream()) {
                byte[] buf = new byte[8192];
                long done = 0;
                // Reads until end of file, at most 8192 bytes per chunk.
                for (int n; (n = in.read(buf)) > 0; ) {
                    o.write(buf, 0, n);
                    done += n;
                    // For a 20000-byte file the chunks report 8192*100/20000 = 40, then 81, then
                    // 100; Math.max keeps the divisor at least 1.
                    if (progress != null)
                        progress.accept((int) (done * 100 / Math.max(1, file.length())));
                }
            }
            // getInputStream throws IOException for error statuses (400 and above), so only a
            // successful response body gets parsed.
            try (InputStream in = c.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                in.transferTo(out);
                JSONObject r = JSON.parseObject(out.toString(StandardCharsets.UTF_8.name()));
                // The whole reply object is returned, so callers read data from it; any other code
                // gives null.
                return r.getIntValue("code") == HttpCallback.CODE_OK ? r : null;
            }
        } finally {
            // Runs on every path, including thrown exceptions.
            c.disconnect();
        }
    }
}
