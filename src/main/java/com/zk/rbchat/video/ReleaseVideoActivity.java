/*
 * Lets the user pick one video and extracts its first frame into the cache directory as a cover.
 * On publish, it uploads the video and cover on a background thread, then calls the publish API
 * with the title. The fields video, cover and name are set together in onActivityResult and must
 * exist before publish can proceed. name is a random hex id shared by both uploaded files.
 */
package com.zk.rbchat.video;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.Const;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.network.http.FileUploader;

import java.io.File;
import java.util.UUID;

/**
 * 发布短视频：从相册选一个视频（其首帧为封面），填上标题，视频和封面上传后发布。
 */
public class ReleaseVideoActivity extends ActivityRoot {
    private File video;
    private File cover;
    private String name;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.find_title_bar;
        setContentView(R.layout.activity_release_video);
        setTitle(R.string.video_release_title);
    }

    @Override
    protected void initListeners() {
        // The pick result is read in onActivityResult, which accepts only request code 1002.
        findViewById(R.id.release_video_pick).setOnClickListener(v -> chooseImagesAndVideo(1, true, false));
        findViewById(R.id.release_video_publish).setOnClickListener(v -> publish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancellations and empty selections, so any earlier pick stays in
        // place.
        if (requestCode != 1002 || resultCode != RESULT_OK || PictureSelector.obtainSelectorList(data).isEmpty())
            return;
        LocalMedia lm = PictureSelector.obtainSelectorList(data).get(0);
        // Prefers the real file path and falls back to the selector's path when that is null.
        video = new File(lm.getRealPath() != null ? lm.getRealPath() : lm.getPath());
        // A UUID without dashes gives 32 hex characters, used as the base name for both the video
        // (.mp4) and the cover (.jpg).
        name = UUID.randomUUID().toString().replace("-", "");
        cover = new File(getCacheDir(), name + ".jpg");
        // If no frame is written to cover, decodeFile returns null, the cover view is cleared and
        // publish later sends no cover.
        ReceivedShortVideoHelper.probe(video, cover);
        ((ImageView) findViewById(R.id.release_video_cover)).setImageBitmap(BitmapFactory.decodeFile(cover.getPath()));
    }

    /** 先后上传视频和封面（没取到首帧时没有封面），再发布 */
    private void publish() {
        // video stays null until a pick succeeds, and cover is set in the same step, so
        // cover.exists() below is reached only after a pick.
        if (video == null) {
            ToastUtils.showShort(R.string.video_release_pick_first);
            return;
        }
        String title = ((EditText) findViewById(R.id.release_video_title)).getText().toString().trim();
        String coverName = cover.exists() ? cover.getName() : null;
        WaitDialog.show(getString(R.string.video_release_uploading));
        new Thread(() -> {
            // Short-circuit: the cover uploads only after the video succeeds, and a missing cover
            // counts as success.
            boolean ok = upload(video, name + ".mp4") && (coverName == null || upload(cover, coverName));
            // Switches back to the UI thread because the wait dialog and toasts are shown from
            // there.
            runOnUiThread(() -> {
                if (!ok) {
                    WaitDialog.dismiss();
                    ToastUtils.showShort(R.string.video_release_failed);
                    return;
                }
                // The server gets the same file names used in the uploads; coverName may be null.
                HttpUtil.videoPublish(lu().getUser_uid(), title, name + ".mp4", coverName, "video", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        ToastUtils.showShort(R.string.video_release_done);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        // On the HTTP path the wait dialog closes only here, after the request
                        // finishes.
                        WaitDialog.dismiss();
                    }
                });
            });
        }).start();
    }

    private boolean upload(File f, String fileName) {
        try {
            // The upload counts as successful when FileUploader returns non-null. Exceptions are
            // turned into false rather than escaping the worker thread.
            return FileUploader.post(Const.HTTP_SERVER_ROOT_URL + "video/upload?user_uid=" + lu().getUser_uid() + "&file_name=" + fileName, f, null) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
