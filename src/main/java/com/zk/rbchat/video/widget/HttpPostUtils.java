/*
 * Builds a multipart/form-data body by hand and sends it with HttpURLConnection in one blocking
 * call. connPost writes each plain field, then each file streamed from disk, opening every part
 * with the shared boundary. It finishes with the closing boundary and then reads the status code.
 * An IOException, including a missing file, is logged and returned as false, and an opened
 * connection is disconnected in the finally block.
 */
package com.zk.rbchat.video.widget;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * 以multipart/form-data方式POST上传：params为普通字段，filePaths为字段名到本地文件路径。
 */
public class HttpPostUtils {
    private static final String TAG = HttpPostUtils.class.getSimpleName();
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> filePaths;

    public HttpPostUtils(String url, Map<String, String> params, Map<String, String> filePaths) {
        this.url = url;
        this.params = params;
        this.filePaths = filePaths;
    }

    /** 发送请求，服务端返回200时为true */
    public boolean connPost() {
        // A random UUID after four dashes gives a boundary unlikely to appear inside the uploaded
        // data.
        String boundary = "----" + UUID.randomUUID();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Closing this stream after the last boundary ends the body; getResponseCode then
            // waits for the server's reply.
            try (OutputStream out = conn.getOutputStream()) {
                if (params != null)
                    for (Map.Entry<String, String> e : params.entrySet())
                        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n");
                if (filePaths != null)
                    for (Map.Entry<String, String> e : filePaths.entrySet()) {
                        File file = new File(e.getValue());
                        // The part's filename is the last path component, so /sdcard/a/b.mp4 is
                        // sent as b.mp4.
                        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + file.getName()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                        try (InputStream in = new FileInputStream(file)) {
                            byte[] buf = new byte[8192];
                            // Copies in 8 KB chunks until read returns -1 at end of file.
                            for (int n; (n = in.read(buf)) > 0; )
                                out.write(buf, 0, n);
                        }
                        // This line break ends the file's bytes before the next boundary line.
                        write(out, "\r\n");
                    }
                // The trailing two dashes mark the end of the multipart body.
                write(out, "--" + boundary + "--\r\n");
            }
            int code = conn.getResponseCode();
            Log.i(TAG, "connPost " + url + ", response: " + code);
            // Success is judged only by status 200; the response body is not read.
            return code == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            Log.e(TAG, "connPost error: " + e.getMessage());
            return false;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    /**
     * Encodes as UTF-8 so non-ASCII field names, values and file names keep their characters.
     */
    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
