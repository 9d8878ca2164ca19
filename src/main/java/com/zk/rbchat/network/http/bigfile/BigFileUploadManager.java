/*
 * Uploads the file of a message on one background thread and records the upload state on the
 * Message object itself. The uploading state with 0% is set on the caller's thread. Progress
 * callbacks from FileUploader.post are posted to the main thread, where they update the message's
 * percent and notify the listener. A final main-thread post marks success or failure and hands the
 * MD5 taken from the reply's "data" field to onDone.
 */
package com.zk.rbchat.network.http.bigfile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.network.http.FileUploader;

import java.io.File;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 大文件（文件、短视频消息）上传管理器：文件内容为POST请求体，服务端返回其MD5。
 * 上传中消息的sendStatusSecondary为2、sendStatusSecondaryProgress为百分比，完成为3，失败为4。
 */
public class BigFileUploadManager {
    private static final String TAG = BigFileUploadManager.class.getSimpleName();
    private final Context context;
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    private final Handler ui = new Handler(Looper.getMainLooper());

    public BigFileUploadManager(Context context) {
        this.context = context;
    }

    /** 上传进度与结果（均在UI线程中回调） */
    public interface UploadListener {
        /** 消息的上传进度有了变化 */
        void onProgress();

        /** 上传结束：成功时md5为服务端给出的文件MD5，失败时为null */
        void onDone(String md5);
    }

    /** 在后台把消息msg的文件file以fileName上传到uploadUrl（接收者receiverUid：好友uid或群id） */
    public void upload(String uploadUrl, Message msg, File file, String fileName, String receiverUid, UploadListener listener) {
        RosterElementEntityNew u = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
        // These are set synchronously, so the caller sees the uploading state before any
        // background work starts.
        msg.setSendStatusSecondary(2);
        msg.setSendStatusSecondaryProgress(0);
        pool.execute(() -> {
            String md5 = null;
            try {
                // user_uid, file_name and receiver_uid are sent URL-encoded in the query string.
                // The lambda passed as the last argument receives each progress percent from the
                // uploader.
                JSONObject r = FileUploader.post(uploadUrl + "?user_uid=" + URLEncoder.encode(u.getUser_uid(), "UTF-8")
                        + "&file_name=" + URLEncoder.encode(fileName, "UTF-8") + "&receiver_uid=" + URLEncoder.encode(receiverUid, "UTF-8"), file
                        , percent -> ui.post(() -> {
                            msg.setSendStatusSecondaryProgress(percent);
                            listener.onProgress();
                        }));
                // A null reply, or a reply without "data", leaves md5 null, and the upload is then
                // treated as failed.
                if (r != null)
                    md5 = r.getString("data");
            } catch (Exception e) {
                Log.w(TAG, "文件" + fileName + "上传失败：" + e.getMessage());
            }
            String result = md5;
            ui.post(() -> {
                // Success sets secondary status 3. Failure sets 4 and also sets the send status to
                // 2, the value MessageQoSListener uses for messages that were not delivered.
                msg.setSendStatusSecondary(result != null ? 3 : 4);
                if (result == null)
                    msg.setSendStatus(2);
                listener.onDone(result);
            });
        });
    }
}
