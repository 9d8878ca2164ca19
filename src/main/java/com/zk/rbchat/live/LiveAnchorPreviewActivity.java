package com.zk.rbchat.live;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.ActivityLiveAnchorPreviewBinding;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.selsatec.android.x.XToolKits;
import com.zk.bean.NewDataBean;
import com.zk.rbchat.fresh.agora.TokenBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.live.bean.LiveAuthEntity;
import com.zk.rbchat.live.bean.LiveRecordEntity;

/**
 * 开播前的预览：填写直播标题、选择前后摄像头，开播后以播主身份进入直播间。
 */
public class LiveAnchorPreviewActivity extends BaseViewBindingActivity<ActivityLiveAnchorPreviewBinding> {
    private LiveAuthEntity liveAuthEntity;//开播检查的结果
    private boolean frontCamera = true;//是否使用前置摄像头

    @Override
    public void initToolbar() {
        XToolKits.setStatusBarTranslucent(this, true);
    }

    @Override
    public void init() {
        liveAuthEntity = (LiveAuthEntity) getIntent().getSerializableExtra("liveAuthEntity");
        //有未结束的直播时沿用它的标题
        if (liveAuthEntity.getLiveBroadcastRecord() != null)
            viewBinding.etContent.setText(liveAuthEntity.getLiveBroadcastRecord().getLiveRoomTitle());
        viewBinding.ivClose.setOnClickListener(v -> finish());
        viewBinding.llFz.setOnClickListener(v -> frontCamera = !frontCamera);
        viewBinding.tvOpenLive.setOnClickListener(v -> openLive());
    }

    //开播：登记本场直播，取得进房凭证后进入直播间
    private void openLive() {
        String title = viewBinding.etContent.getText().toString().trim();
        if (title.isEmpty()) {
            ToastUtils.showShort(R.string.live_title_required);
            return;
        }
        JSONObject object = new JSONObject();
        object.put("liveRoomCode", liveAuthEntity.getLiveRoomCode());
        object.put("liveRoomTitle", title);
        HttpClient.getInstance().post("live/open/broadcasting", Tag)
                .upJson(new Gson().toJson(new NewDataBean(object.toJSONString())))
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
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
                                        finish();
                                    }
                                });
                    }
                });
    }
}
