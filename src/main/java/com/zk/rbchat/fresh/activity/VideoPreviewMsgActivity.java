/*
 * Plays one video from the "url" extra in a looping player: a tap pauses or resumes it, a long
 * press opens a bottom sheet of actions, and the download icon saves the file. init reads the
 * intent extras, builds msg, starts playback through inits and only then wires the listeners.
 * Three flags share the pause state: mPlayStarted lets taps work, mClickPaused records a pause
 * made by the user, and mPaused records a pause made by the lifecycle. Because of this, onPause
 * and onResume only undo what they paused themselves. onDestroy clears the player callbacks and
 * releases every video.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.selsatec.android.x.XToolKits;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.ViewPreviewVideoBinding;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.MessageForwardMember2Activity;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.utils.VideoUtils;

public class VideoPreviewMsgActivity extends BaseViewBindingActivity<ViewPreviewVideoBinding> {
    private String url;
    private boolean mPause;
    private boolean mPaused;
    private boolean mClickPaused;
    private boolean mPlayStarted;

    private ActionListener mActionListener;
    private Message msg;
    private int type = 0;
    private boolean isDelete;

    @Override
    public void initToolbar() throws Exception {
        XToolKits.setStatusBarTranslucent(this, true);
    }

    /**
     * Set in init; its uid is sent as the collecting user when the collect action runs.
     */
    private RosterElementEntityNew localUser;

    @Override
    public void init() throws Exception {
        localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        url = getIntent().getStringExtra("url");
        String msgStr = getIntent().getStringExtra("msg");
        type = getIntent().getIntExtra("type", 0);
        // With type 1 the "msg" extra is used as plain text and not parsed as JSON, so the sender
        // and fingerprint fields stay unset; this is also why the collect row is hidden below.
        if(type == 1){
            msg = new Message();
            msg.setText(msgStr);
        }else {
            msg = new Gson().fromJson(msgStr, Message.class);
        }
        // Playback is requested before any listener exists, so mPlayStarted is already true when
        // the first tap can arrive.
        inits();
        viewBinding.btnClose.setOnClickListener(view -> finish());
        viewBinding.videoContainer.setOnClickListener(view -> clickTogglePlay());
        viewBinding.videoContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The sheet shows tv1 (forward), tv2 (collect) and tv3 (save); each action closes
                // the sheet itself.
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_image_share) {
                    TextView tv1;
                    TextView tv2;
                    TextView tv3;
                    TextView tv4;
                    String result = "";
                    @Override
                    public void onBind(CustomDialog customDialog, View v) {
                        tv1 = v.findViewById(R.id.tv1);
                        tv2 = v.findViewById(R.id.tv2);
                        tv3 = v.findViewById(R.id.tv3);
                        tv4 = v.findViewById(R.id.tv4);
                        if(type == 1){
                            tv2.setVisibility(View.GONE);
                        }
                        tv4.setOnClickListener(view -> customDialog.dismiss());
                        tv1.setOnClickListener(view -> {
                            // The forward screen receives only the message text, together with the
                            // fixed msgType and transmitType codes.
                            Intent intent = new Intent(VideoPreviewMsgActivity.this, MessageForwardMember2Activity.class);
                            intent.putExtra("msgText", msg.getText());
                            intent.putExtra("msgType", 6);
                            intent.putExtra("transmitType", 3);
                            startActivity(intent);
                            customDialog.dismiss();
                        });

                        tv2.setOnClickListener(view -> {
                            // The sheet is dismissed only in onSuccess, so it stays open when the
                            // request does not succeed.
                            HttpUtil.addCollect(localUser.getUser_uid(),msg.getSenderId(),msg.getSenderDisplayName(),msg.getFingerPrintOfProtocal(),msg.getMsgType()+"",msg.getText(),"",new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String data) {
                                    ToastUtils.showShort("收藏成功");
                                    customDialog.dismiss();
                                }
                            });
                        });

                        tv3.setOnClickListener(view -> {
                            FileMeta fm = (FileMeta) msg.getTextObject();
                            WaitDialog.show("正在下载保存中...").setCancelable(true);
                            // The wait dialog closes in both callbacks, so it never outlives the
                            // download result.
                            VideoUtils.downloadVideo(VideoPreviewMsgActivity.this,url, new VideoUtils.VideoDownloadListener() {
                                @Override
                                public void onDownloadCompleted(String fileName) {
                                    WaitDialog.dismiss();
                                }

                                @Override
                                public void onDownloadFailed(String e) {
                                    WaitDialog.dismiss();
                                }
                            });
                            // The sheet closes as soon as the download starts, without waiting for
                            // it to finish.
                            customDialog.dismiss();
                        });
                    }
                }).setAlign(CustomDialog.ALIGN.BOTTOM);
                // Consumed, so the container's click handler does not also toggle playback.
                return true;
            }
        });
        // Starts the same download as the sheet's save action; here the wait dialog keeps its
        // default cancelability.
        findViewById(R.id.ivDown).setOnClickListener(view -> {
            WaitDialog.show("正在下载保存中...");
            VideoUtils.downloadVideo(VideoPreviewMsgActivity.this,url, new VideoUtils.VideoDownloadListener() {
                @Override
                public void onDownloadCompleted(String fileName) {
                    WaitDialog.dismiss();
                }

                @Override
                public void onDownloadFailed(String e) {
                    WaitDialog.dismiss();
                }
            });
        });
    }

    public void inits() {
        // Looping makes the clip restart at its end, so playback only stops through a tap or the
        // lifecycle.
        viewBinding.videoPlayer.setLooping(true);
        viewBinding.videoPlayer.setUp(url, true, "");
        viewBinding.videoPlayer.startPlayLogic();

        // This flag is set only after startPlayLogic has been called; it is what allows
        // clickTogglePlay to act.
        mPlayStarted = true;
    }

    private void showPlayBtn() {
        if (viewBinding.btnPlay != null) {
            // Checking visibility first avoids calling setVisibility again when nothing changes.
            if (viewBinding.btnPlay.getVisibility() != View.VISIBLE) {
                viewBinding.btnPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hidePlayBtn() {
        if (viewBinding.btnPlay != null) {
            if (viewBinding.btnPlay.getVisibility() == View.VISIBLE) {
                // INVISIBLE keeps the button's layout space, so the rest of the layout does not
                // shift.
                viewBinding.btnPlay.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 单击切换视频播放状态
    private void clickTogglePlay() {

        // 未发起播放过，点击屏幕无作用
        if (!mPlayStarted) {
            return;
        }

        // 1.先切换视频：播放/暂停
        if (viewBinding.videoPlayer != null) {
            // mClickPaused still holds the old state at this point; it is flipped only after the
            // player has been told what to do.
            if (mClickPaused) {
                viewBinding.videoPlayer.onVideoResume();
            } else {
                viewBinding.videoPlayer.onVideoPause();
            }
        }

        // 2.再切换按钮显隐
        // 原来是播放，则显示播放按钮、原来是暂停，则隐藏播放按钮
        mClickPaused = !mClickPaused;

        // For example, the first tap finds false, pauses, flips the flag to true and shows the
        // button; a second tap resumes playback and hides it.
        if (mClickPaused) {
            showPlayBtn();
        } else {
            hidePlayBtn();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on every pause, so onResume knows this pause came from the lifecycle.
        mPaused = true;
        // 离开时，只有当前视频处于播放状态的时候才暂停
        if (!mClickPaused) {
            if (viewBinding.videoPlayer != null) {
                viewBinding.videoPlayer.onVideoPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回来的时候，只有离开的时候正在播放才去恢复播放
        if (mPaused && !mClickPaused) {
            if (viewBinding.videoPlayer != null) {
                viewBinding.videoPlayer.onVideoResume();
            }
        }

        // Reset here so that a resume with no pause before it, such as the first start, does not
        // call onVideoResume.
        mPaused = false;
    }

    @Override
    public void onDestroy() {
        // The callbacks are cleared before the global release so that the player keeps no callback
        // into this activity.
        viewBinding.videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    public interface ActionListener {
        void onDeleteClick();
    }

    public void setActionListener(ActionListener listener) {
        // Replaces any listener set earlier.
        mActionListener = listener;
    }
}
