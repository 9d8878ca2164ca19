/*
 * Lets the user publish a moment with text and up to nine pictures, reusing the video release
 * layout with its pick button relabeled. Picked files are collected in onActivityResult. On
 * publish, pictures are uploaded first and the returned URL list is passed to releaseCircle. On
 * success the activity posts an EventBus event and closes.
 */
package com.zk.rbchat.fresh.circle;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.EventBusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态：文字和最多9张图片（activity_release_video的布局）；图片先上传，发布后通知朋友圈刷新。
 */
public class ReleaseCircleActivity extends ActivityRoot {
    /**
     * The list is replaced on each pick result, so the files from the previous selection are
     * dropped.
     */
    private final List<File> pictures = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.find_title_bar;
        setContentView(R.layout.activity_release_video);
        setTitle(R.string.find_title_release_circle);
        ((Button) findViewById(R.id.release_video_pick)).setText(R.string.circle_pick_images);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.release_video_pick).setOnClickListener(v -> chooseImagesAndVideo(9, false, true));
        findViewById(R.id.release_video_publish).setOnClickListener(v -> {
            // The text is trimmed, so input that is only spaces counts as empty.
            String content = ((EditText) findViewById(R.id.release_video_title)).getText().toString().trim();
            // Three cases: nothing entered shows a toast; text only publishes at once with an
            // empty URL list; any pictures are uploaded first, even when the text is empty.
            if (content.isEmpty() && pictures.isEmpty())
                ToastUtils.showShort(R.string.circle_empty);
            else if (pictures.isEmpty())
                publish(content, new ArrayList<>());
            else
                HttpUtil.commonFileUploadBatch(pictures, "circle", "circle", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // The upload result data is parsed as a JSON array of URL strings.
                        publish(content, JSONArray.parseArray(data, String.class));
                    }
                });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and empty selections leave the current pictures
        // untouched.
        if (requestCode != 1002 || resultCode != RESULT_OK || PictureSelector.obtainSelectorList(data).isEmpty())
            return;
        pictures.clear();
        // The real path is preferred, and getPath is the fallback when it is null.
        for (LocalMedia lm : PictureSelector.obtainSelectorList(data))
            pictures.add(new File(lm.getRealPath() != null ? lm.getRealPath() : lm.getPath()));
        ((ImageView) findViewById(R.id.release_video_cover)).setImageBitmap(BitmapFactory.decodeFile(pictures.get(0).getPath()));
        ((Button) findViewById(R.id.release_video_pick)).setText(getString(R.string.circle_picked, pictures.size()));
    }

    /**
     * The local uid is sent as the author, with the "circle" category.
     */
    private void publish(String content, List<String> imgUrls) {
        HttpUtil.releaseCircle(lu().getUser_uid(), content, imgUrls, "circle", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToastUtils.showShort(R.string.video_release_done);
                // The broadcast string is the event the moments screen reacts to. It is posted
                // before finish.
                EventBusUtil.post("朋友圈发布成功");
                finish();
            }
        });
    }
}
