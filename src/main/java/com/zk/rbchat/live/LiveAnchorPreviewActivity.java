/*
 * Runs the screen shown before going live. init takes the LiveAuthEntity from the intent and wires
 * the close, camera-switch, cover and start buttons. A picked cover is uploaded by FileUploader,
 * and only its generated file name is kept. Starting first registers the broadcast with the title
 * and that name, then requests a room token for the returned room code. Finally it opens
 * LiveRoomKtActivity as broadcaster with the token, camera choice and room identifiers, and
 * finishes.
 */
package com.zk.rbchat.live;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.ActivityLiveAnchorPreviewBinding;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.selsatec.android.x.XToolKits;
import com.zk.rbchat.Const;
import com.zk.bean.NewDataBean;
import com.zk.rbchat.fresh.agora.TokenBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.live.bean.LiveAuthEntity;
import com.zk.rbchat.live.bean.LiveRecordEntity;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.network.http.FileUploader;
import com.zk.rbchat.utils.GlideUtil;

import java.io.File;

/**
 * 开播前的预览：填写直播标题、选择封面和前后摄像头，开播后以播主身份进入直播间。
 */
public class LiveAnchorPreviewActivity extends BaseViewBindingActivity<ActivityLiveAnchorPreviewBinding> {
    private LiveAuthEntity liveAuthEntity;//开播检查的结果
    private boolean frontCamera = true;//是否使用前置摄像头
    /**
     * Stays null until an upload succeeds. openLive sends whatever it holds at that moment, so a
     * start tapped during an upload goes out without the cover.
     */
    private String cover;//上传好的封面图文件名

    @Override
    public void initToolbar() {
        XToolKits.setStatusBarTranslucent(this, true);
    }

    @Override
    public void init() {
        // The extra must be present, because its record is read immediately below.
        liveAuthEntity = (LiveAuthEntity) getIntent().getSerializableExtra("liveAuthEntity");
        //有未结束的直播时沿用它的标题
        if (liveAuthEntity.getLiveBroadcastRecord() != null)
            viewBinding.etContent.setText(liveAuthEntity.getLiveBroadcastRecord().getLiveRoomTitle());
        viewBinding.ivClose.setOnClickListener(v -> finish());
        viewBinding.llFz.setOnClickListener(v -> {
            // Only flips the flag and the label; the choice is read once, when the room is opened.
            frontCamera = !frontCamera;
            ((TextView) viewBinding.llFz.getChildAt(0)).setText(frontCamera ? R.string.live_front_camera : R.string.live_back_camera);
        });
        viewBinding.ivAddImage.setOnClickListener(v -> chooseImageAndVideo(1, false, true));
        viewBinding.tvOpenLive.setOnClickListener(v -> openLive());
    }

    //选好的封面图上传后显示出来
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores any other request code and any cancelled pick.
        if (requestCode != 1002 || resultCode != RESULT_OK)
            return;
        // The upload name combines u.getUser_uid() with the current milliseconds, giving names
        // like cover_42_<millis>.jpg, so repeated picks produce distinct names.
        String name = "cover_" + u.getUser_uid() + "_" + System.currentTimeMillis() + ".jpg";
        // Only the first selected item is used.
        File file = new File(PictureSelector.obtainSelectorList(data).get(0).getRealPath());
        FileUploader.upload(Const.HTTP_SERVER_ROOT_URL + "live/uploadCover", file, name, false, new Message.SendStatusSecondaryResult() {
            @Override
            public void processing() {
            }

            @Override
            public void processFaild() {
                ToastUtils.showShort("封面上传失败");
            }

            @Override
            public void processOk() {
                // cover and the preview are updated through runOnUiThread, so the view change
                // happens on the main thread whichever thread reports success.
                runOnUiThread(() -> {
                    cover = name;
                    // Shows the local file rather than downloading the uploaded copy.
                    GlideUtil.displayRound(LiveAnchorPreviewActivity.this, file.getAbsolutePath(), viewBinding.ivAddImage, 6, true);
                });
            }
        });
    }

    //开播：登记本场直播，取得进房凭证后进入直播间
    private void openLive() {
        String title = viewBinding.etContent.getText().toString().trim();
        // The title is trimmed, so whitespace-only input counts as empty and blocks the start.
        if (title.isEmpty()) {
            ToastUtils.showShort(R.string.live_title_required);
            return;
        }
        JSONObject object = new JSONObject();
        object.put("liveRoomCode", liveAuthEntity.getLiveRoomCode());
        object.put("liveRoomTitle", title);
        object.put("liveCoverUrl", cover);
        // Uses the same NewDataBean wrapping as HttpUtil.postData, built inline.
        HttpClient.getInstance().post("live/open/broadcasting", Tag)
                .upJson(new Gson().toJson(new NewDataBean(object.toJSONString())))
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // The token request needs the room code from this record, so it can only
                        // be sent inside this success callback.
                        LiveRecordEntity record = JSONObject.parseObject(data, LiveRecordEntity.class);
                        HttpClient.getInstance().get("live/token", Tag)
                                .params("roomName", record.getLiveRoomCode())
                                .params("userId", u.getUser_uid())
                                .params("userName", u.getNickname())
                                .execute(new HttpCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, String data) {
                                        startActivity(new Intent(LiveAnchorPreviewActivity.this, LiveRoomKtActivity.class)
                                                .putExtra("isBroadcaster", true)
                                                .putExtra("token", new Gson().fromJson(data, TokenBean.class).getToken())
                                                .putExtra("frontCamera", frontCamera)
                                                .putExtra("liveRoomNo", record.getLiveRoomNo())
                                                .putExtra("liveRoomCode", record.getLiveRoomCode()));
                                        // Finishing after the start leaves the preview off the
                                        // back stack.
                                        finish();
                                    }
                                });
                    }
                });
    }
}
