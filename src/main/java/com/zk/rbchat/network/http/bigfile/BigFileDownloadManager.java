/*
 * Downloads files on one background thread from the big-file download URL, looked up by MD5 and
 * file name, and saves them to disk. Each download streams into a sibling .tmp file and posts
 * progress to the listener through a main-thread Handler. The temporary file is renamed onto the
 * target only after the whole body has been read, and it is deleted after any failure. onDone is
 * posted after the request ends, with false unless the rename succeeded.
 */
package com.zk.rbchat.network.http.bigfile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 大文件下载管理器。
 */
public class BigFileDownloadManager {
    private static final String TAG = BigFileDownloadManager.class.getSimpleName();
    private final Context context;
    /**
     * With a single-thread executor, downloads queue up and run one after another, never in
     * parallel.
     */
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    private final Handler ui = new Handler(Looper.getMainLooper());

    public BigFileDownloadManager(Context context) {
        this.context = context;
    }

    /** 下载进度与结果（均在UI线程中回调） */
    public interface DownloadListener {
        /** 已下载的百分比（0~100） */
        void onProgress(int percent);

        /** 下载结束：ok为true时文件已存为saveTo */
        void onDone(boolean ok);
    }

    /** 在后台按md5下载文件（共length字节）并存为saveTo（先写入临时文件，完成后改名） */
    public void download(String fileName, String md5, long length, File saveTo, DownloadListener listener) {
        // The local user is read on the calling thread before the task is queued. Its token is
        // sent as the "token" header, or as an empty string when it is null.
        RosterElementEntityNew u = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
        pool.execute(() -> {
            boolean ok = false;
            // Writing to the target path plus ".tmp" keeps a partial download from appearing under
            // the final name. For example, a.mp4 streams into a.mp4.tmp.
            File tmp = new File(saveTo.getPath() + ".tmp");
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(Const.BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT
                        + "?file_md5=" + URLEncoder.encode(md5, "UTF-8") + "&file_name=" + URLEncoder.encode(fileName, "UTF-8")).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(30000);
                c.setRequestProperty("token", u.getToken() == null ? "" : u.getToken());
                // 失败时服务端回的是JSON（{"code","msg"}），文件则为二进制流
                String type = c.getContentType();
                // Only a 200 reply whose content type is missing or is not application/json is
                // saved. Every other reply leaves ok false, so the run ends with onDone(false).
                if (c.getResponseCode() == HttpURLConnection.HTTP_OK && (type == null || !type.startsWith("application/json"))) {
                    saveTo.getParentFile().mkdirs();
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        // The loop stops when read returns 0 or -1. A progress post is made for
                        // every chunk, up to 8 KB each.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Percent is capped at 100 and is 0 when the length is zero or
                            // negative. For example, 3,000,000 of 12,000,000 bytes gives
                            // 3,000,000*100/12,000,000 = 25.
                            int percent = length > 0 ? (int) Math.min(100, done * 100 / length) : 0;
                            ui.post(() -> listener.onProgress(percent));
                        }
                    }
                    // ok becomes true only if the rename onto saveTo succeeds. Otherwise the
                    // finished temporary file is deleted below.
                    ok = tmp.renameTo(saveTo);
                }
                c.disconnect();
            } catch (Exception e) {
                Log.w(TAG, "文件" + fileName + "下载失败：" + e.getMessage());
            }
            // This removes the .tmp file after a rejected reply, a failed rename or an exception,
            // so a later attempt starts from an empty file.
            if (!ok)
                tmp.delete();
            // ok is reassigned, so the lambda cannot capture it directly and needs this
            // effectively final copy.
            boolean result = ok;
            ui.post(() -> listener.onDone(result));
        });
    }
}
