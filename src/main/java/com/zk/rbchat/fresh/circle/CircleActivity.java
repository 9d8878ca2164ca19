/*
 * Shows a paged feed of posts in a RecyclerView with a header row. From it the user can like
 * posts, comment on them or reply to comments, delete a post, preview a video and change the
 * header background. Paging runs through loadData, driven by the page counter that the refresh
 * layout changes. Likes and comments go through HttpUtil and then patch the adapter's list in
 * place, with adapter positions shifted by one for the header. The comment bar keeps shared fields
 * (isComment, commentId, alternateId, toUserId, toNickname, pos): a popup or comment tap must fill
 * them before the send button calls setComment, whose success triggers getComment for the same
 * row.
 */
package com.zk.rbchat.fresh.circle;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.example.http.HttpClient;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.renvovan.rbchat.R;
import com.renvovan.rbchat.databinding.ActivityCircleBinding;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.circle.bean.ExploreDongtaiBean;
import com.zk.rbchat.fresh.circle.bean.ExplorePostDianzanBean;
import com.zk.rbchat.fresh.circle.bean.ExplorePostPinglunBean;
import com.zk.rbchat.fresh.circle.utils.KeyboardUtil;
import com.zk.rbchat.fresh.circle.widget.LikePopupWindow;
import com.zk.rbchat.fresh.circle.widget.OnPraiseOrCommentClickListener;
import com.zk.rbchat.fresh.circle.widget.VideoPreviewDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.sendimg.ImageViewActivity;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the adapter's item callbacks (comment, user tap, like popup, delete, video, background)
 * because the adapter is constructed with this activity as an argument.
 */
public class CircleActivity extends BaseViewBindingActivity<ActivityCircleBinding> implements Explore_dongtai1_listener {
    private ExploreDongtaiAdapter adapter;
    private LikePopupWindow likePopupWindow;
    private int pageSize = 10;
    /**
     * page is 1-based: onRefresh resets it to 1 and onLoadMore increments it before calling
     * loadData, which replaces the list on page 1 and appends on any other page.
     */
    private int page = 1;
    /**
     * isComment and commentId are set only when replying to an existing comment; for a top-level
     * comment isComment is false and commentId is null, and setComment sends both as they stand.
     */
    private boolean isComment = false;
    private Integer commentId = null;
    /**
     * alternateId is sent with a new comment and is also the id whose comment list getComment
     * reloads after a successful send.
     */
    private Integer alternateId = null;
    private String toNickname = "";
    private String toUserId = "";
    private String userId;
    /**
     * List index, without the header, of the row last opened for a like or comment; getComment
     * writes the reloaded comments into this row, so it must still point at the same post when the
     * send succeeds.
     */
    private int pos = 0;

    /**
     * The explanation banner is created only when permissions are not yet granted, so both
     * permission callbacks check it for null before dismissing.
     */
    PopNotification popTip = null;

    @Override
    public void initToolbar() throws Exception {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        // Pan mode shifts the window rather than resizing it when the keyboard opens; the comment
        // bar's screen position is read after that shift to compute how far to scroll the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void init() throws Exception {
        // Passed to loadCircle as the second user argument; it is null when the intent carries no
        // such extra.
        userId = getIntent().getStringExtra("userId");
        // Paired with the unregister in onDestroy; it lets refresh(String) reload the feed when a
        // post is published.
        EventBusUtil.register(this);
        viewBinding.ivClose.setOnClickListener(view -> finish());
        viewBinding.ivFb.setOnClickListener(view -> startActivity(new Intent(this, ReleaseCircleActivity.class)));
        adapter = new ExploreDongtaiAdapter(this, this, userId);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(adapter);
        // The header takes adapter position 0. That is why item notifications use list index + 1
        // and the background change refreshes position 0.
        setHeader(viewBinding.recyclerView);
        viewBinding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInput();
                // Returning false leaves the touch unconsumed, so the list still scrolls while the
                // comment bar and keyboard are hidden.
                return false;
            }
        });
        // First load uses page 1, so the adapter's list is replaced rather than appended to.
        loadData();
        viewBinding.tvSendComment.setOnClickListener(view -> setComment());
        viewBinding.swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        // Reports notices as read once when the screen opens; success does nothing and errors go
        // to the base callback.
        read();
    }

    private void read() {
        HttpClient.getInstance().get("trends/notice/read", "")
                .params("userId", u.getUser_uid())
                .params("lastNoticeId", "").execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                    }

                    @Override
                    public void onError(int code, String msg) {

                        super.onError(code, msg);
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {

                        super.onError(response);
                    }
                });
    }

    private void setHeader(RecyclerView recyclerView) {
        View header = LayoutInflater.from(this).inflate(R.layout.explore_pengyouquan_head_item, recyclerView, false);
        adapter.setHeaderView(header);
    }

    public void hideInput() {
        viewBinding.llComment.setVisibility(View.GONE);
        KeyboardUtil.hideSoftInput(this, viewBinding.etComment);

    }

    private void loadData() {
        HttpUtil.loadCircle(0, u.getUser_uid(), userId, page, pageSize, "", Tag, new HttpCallback(this, true) {
            @Override
            public void onSuccess(int code, String msg, String data) {
                List<ExploreDongtaiBean> list = JSONArray.parseArray(data, ExploreDongtaiBean.class);
                // Example with pageSize 10: a pull-to-refresh sets page 1 and the returned posts
                // replace the list, while a load-more moving page to 3 appends its batch after the
                // 20 rows already shown.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }

            }

            @Override
            public void onFinish() {
                // onFinish runs after success or failure, and either the refresh or the load-more
                // gesture may have started the request, so both indicators are stopped.
                super.onFinish();
                viewBinding.swipeRefreshLayout.finishRefresh();
                viewBinding.swipeRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void deleteMypinglun(int id, ExplorePostPinglunBean comment) {
        // 确认后删除，再重新载入该动态的评论
        new AlertDialog.Builder(this).setMessage(R.string.circle_delete_comment).setNegativeButton(R.string.general_cancel, null)
                .setPositiveButton(R.string.general_ok, (d, w) -> HttpUtil.postOne("trends/deleteComment", "commentId", String.valueOf(id), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        alternateId = comment.getAlternateId();
                        for (int i = 0; i < adapter.getmList().size(); i++)
                            if (alternateId.equals(adapter.getmList().get(i).getTrendsId()))
                                pos = i;
                        getComment();
                    }
                })).show();
    }

    /**
     * 获取某个view在屏幕上的y坐标值
     */
    private int getCoordinateY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Index 1 is the top edge's y on screen; callers add the view's height to get its bottom
        // edge.
        return location[1];
    }

    @Override
    public void onPinlunEdit(View view, Integer alternateId, int commentId, String toUserId, String toNickname, int position) {
        // Called by the adapter when a comment or reply is tapped; the popup method stores the
        // reply target and opens the comment bar.
        showPinglunPopupWindow(view, alternateId, commentId, toUserId, toNickname, position);
    }

    @Override
    public void onClickUser(String userId) {
        // Opens the profile of the tapped user.
        QueryFriendInfo.gotoWatchUserInfo(this.self(), userId, null, "", 0);
    }

    @Override
    public void onClickEdit(View view, View view1, int position) {
        // view gives the row's bottom for scrolling and view1 is the anchor the like/comment popup
        // is shown against.
        showLikePopupWindow(view, view1, position);
    }

    @Override
    public void deletePengyouquan(int id, int pos) {
        // Nothing is sent until the user taps the delete button in the confirmation dialog.
        MessageDialog.show("提示", "确定删除？", "删除", "取消")
                .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        HttpUtil.deleteCircle(id, Tag, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String data) {
                                ToastUtils.showShort("删除成功");
                                // The row is removed only after the server confirms; list index
                                // pos is adapter position pos + 1 because of the header, and the
                                // full refresh afterwards rebinds every row with its new index.
                                adapter.getmList().remove(pos);
                                adapter.notifyItemRemoved(pos + 1);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // Returns at once; removal happens later in the request callback.
                        return false;
                    }
                });

    }

    @Override
    public void videoOnclick(String thumbnail, String mediaUrl) {
        // 使用自定义弹窗
        VideoPreviewDialog dialog = new VideoPreviewDialog();
        Bundle args = new Bundle();
        // The url argument is added only for a non-null mediaUrl, and delete is always false here;
        // thumbnail is not passed to the dialog.
        if (mediaUrl != null) {
            args.putString("url", mediaUrl);
        }
        args.putBoolean("delete", false);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "VideoPreviewDialog");
    }

    @Override
    public void onClickBg() {
        // Index 0 picks an image from the gallery and uploads it; any other index resets the
        // background to an empty URL.
        BottomMenu.show(new String[]{"相册选择", "恢复默认背景"}, new OnMenuItemClickListener<BottomMenu>() {
            @Override
            public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                if (index == 0) {
                    String[] permissions = {Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
                    String tip = "读取外部存储权限和写入外部存储使用说明；\n读取外部存储用于访问手机图片或视频；\n写入外部存储用于压缩图片或生成封面图";
                    // Permissions depend on the API level: 33 and up asks for media images, 30 to
                    // 32 for manage-external-storage, and older versions for read/write storage.
                    // For example, API 31 skips the first branch and takes the second, because of
                    // that check's upper bound.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions = new String[]{Permission.READ_MEDIA_IMAGES};
                        tip = "本地图片读取权限说明：\n选择查看图片";
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        permissions = new String[]{Permission.MANAGE_EXTERNAL_STORAGE};
                        tip = "文件管理权限\n文件管理权限用于访问手机图片和存储压缩缩略图。";
                    }
                    // The banner explains the request only when a prompt is coming; the request
                    // below runs either way and calls back at once if already granted.
                    if (!XXPermissions.isGranted(CircleActivity.this, permissions)) {
                        popTip = PopNotification.show(tip);
                        popTip.noAutoDismiss();
                    }


                    XXPermissions.with(CircleActivity.this)
                            .permission(permissions)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (popTip != null) {
                                        popTip.dismiss();
                                    }
                                    // A partial grant stops here, so the picker opens only when
                                    // every requested permission is granted.
                                    if (!allGranted) {
                                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                        return;
                                    }


                                    // The picker allows one image and no mixing with video, so the
                                    // result list holds at most one item.
                                    PictureSelector.create(CircleActivity.this)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setMaxSelectNum(1)
                                            .isGif(true)
                                            .setMaxVideoSelectNum(1)
                                            .isFilterSizeDuration(true)
                                            .isWithSelectVideoImage(false)
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    List<File> listFile = new ArrayList<>();
                                                    // Only the first picked item is uploaded, matching
                                                    // the single-selection limit; its real path becomes
                                                    // the file sent.
                                                    listFile.add(new File(result.get(0).getRealPath()));
                                                    HttpUtil.commonFileUploadBatch(listFile, "Mybg", "Tag", new HttpCallback() {
                                                        @Override
                                                        public void onSuccess(int code, String msg, String data) {
                                                            // The upload returns a JSON array of URLs. The first
                                                            // one is saved on the server as the background, then
                                                            // in the local user info, and header row 0 is
                                                            // redrawn to show it.
                                                            List<String> objects = JSONArray.parseArray(data, String.class);
                                                            HttpUtil.upDataMyBg(u.getUser_uid(), objects.get(0), "tag", new HttpCallback() {
                                                                @Override
                                                                public void onSuccess(int code, String msg, String data) {
                                                                    MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setMyBackgroundUrl(objects.get(0));
                                                                    adapter.notifyItemChanged(0);
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onFinish() {

                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });


                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {

                                    if (popTip != null)
                                        popTip.dismiss();

                                    // On a permanent denial the app settings page is opened so the
                                    // user can grant access there. Otherwise a flag keyed by the
                                    // manage-storage permission name is stored and a failure toast
                                    // is shown.
                                    if (never) {
                                        ToastUtils.showShort("被永久拒绝授权，请手动授予存储权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(CircleActivity.this, permissions);
                                    } else {
                                        SPUtils.getInstance().put(Permission.MANAGE_EXTERNAL_STORAGE, true);
                                        ToastUtils.showShort("获取权限失败");
                                    }

                                }
                            });


                } else {
                    // Resetting saves an empty URL on the server and then locally, then redraws
                    // the header.
                    HttpUtil.upDataMyBg(u.getUser_uid(), "", "tag", new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setMyBackgroundUrl("");
                            adapter.notifyItemChanged(0);
                        }
                    });
                }


                return false;
            }
        });
    }

    @Override
    public void imageOnclick(List<String> urls, int index) {
        startActivity(ImageViewActivity.createIntent(this, new ArrayList<>(urls), index));
    }

    private void showPinglunPopupWindow( View view, Integer alternateId, int commentId, String toUserId, String toNickname,int position) {
        // Records which row the reply belongs to, so getComment can update that row after sending.
        pos = position;
        // Bottom of the tapped view measured before the keyboard opens; it is compared with the
        // comment bar's position later.
        final int mBottomY = getCoordinateY(view) + view.getHeight();
        viewBinding.llComment.setVisibility(View.VISIBLE);
        viewBinding.etComment.requestFocus();
        // A non-empty target user means a reply to an existing comment: the hint names that user
        // and the comment id is kept. Otherwise it is a top-level comment with no comment id.
        if (toUserId != null && !toUserId.equals("")) {
            viewBinding.etComment.setHint("回复:" + toNickname);
            isComment = true;
            this.commentId = commentId;
        } else {
            viewBinding.etComment.setHint("说点什么");
            isComment = false;
            this.commentId = null;
        }

        this.toUserId = toUserId;
        this.alternateId = alternateId;
        this.toNickname = toNickname;
        KeyboardUtil.showSoftInput(this, viewBinding.etComment);
        viewBinding.etComment.setText("");

        // After 300 ms the keyboard and bar are in place. Example: the tapped view ended at y 1500
        // and the bar's top is now at 1000, so the list scrolls up 500 px and the item sits just
        // above the bar.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取评论栏这时的屏幕坐标
                int commentBottomY = getCoordinateY(viewBinding.llComment);
                int scrollHeight = mBottomY - commentBottomY;
                viewBinding.recyclerView.smoothScrollBy(0, scrollHeight);
            }
        }, 300L);

    }


    private void showLikePopupWindow(View view, View view1, int position) {
        pos = position;
        final int mBottomY = getCoordinateY(view) + view.getHeight();

        int isLike = 0;
        // Marks the post as liked if the current user's id appears in its like list. Example:
        // likes by A and B, current user B, so isLike becomes 1 and a tap removes the like.
        for (ExplorePostDianzanBean b : adapter.getmList().get(position).getMomentDTOList()) {
            if (b.getUserId().equals(u.getUser_uid())) {
                isLike = 1;
            }
        }
        likePopupWindow = new LikePopupWindow(this, isLike);
        // A copy is needed because the anonymous listener below can only capture effectively final
        // locals.
        int finalIsLike = isLike;
        likePopupWindow.setOnPraiseOrCommentClickListener(new OnPraiseOrCommentClickListener() {
            @Override
            public void onPraiseClick(int position) {
                // Sends the like toggle for the post at the position the popup reports, with that
                // post's author id, then closes the popup.
                setLike(adapter.getmList().get(position).getTrendsId(), position, finalIsLike, adapter.getmList().get(position).getUserId());
                likePopupWindow.dismiss();
            }

            @Override
            public void onCommentClick(int position) {

                viewBinding.llComment.setVisibility(View.VISIBLE);
                viewBinding.etComment.requestFocus();
                viewBinding.etComment.setHint("说点什么");
                isComment = false;
                // A top-level comment on the post: alternateId is its trendsId, which getComment
                // later reloads, and toUserId is the post's author.
                alternateId = adapter.getmList().get(position).getTrendsId();
                toUserId = adapter.getmList().get(position).getUserId();
                commentId = null;
                toNickname = "";

                KeyboardUtil.showSoftInput(CircleActivity.this);
                likePopupWindow.dismiss();
                viewBinding.etComment.setText("");

                // Same 300 ms delayed scroll as for replies, using the bottom of the row measured
                // before the popup opened.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取评论栏这时的屏幕坐标
                        int commentBottomY = getCoordinateY(viewBinding.llComment);
                        int scrollHeight = mBottomY - commentBottomY;
                        viewBinding.recyclerView.smoothScrollBy(0, scrollHeight);
                    }
                }, 300L);
            }

            @Override
            public void onClickFrendCircleTopBg() {

            }

            @Override
            public void onDeleteItem(String id, int pos) {

            }
        }).setCurrentPosition(position);
        // Shows the popup anchored to view1 unless it is already showing, in which case it is
        // closed.
        if (likePopupWindow.isShowing()) {
            likePopupWindow.dismiss();
        } else {
            likePopupWindow.showPopupWindow(view1);
        }
    }

    private void setLike(Integer trendsId, int position, int isLike, String userId) {
        HttpUtil.setLike(trendsId, u.getUser_uid(), userId, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The local list changes only after the server accepts the toggle. With isLike 0 a
                // like entry for the current user is appended with likeId 0; otherwise that user's
                // entry is removed. The row is then redrawn at position + 1.
                if (isLike == 0) {
                    ExplorePostDianzanBean bean = new ExplorePostDianzanBean();
                    bean.setLikeId(0);
                    bean.setUserId(u.getUser_uid());
                    bean.setUserName(u.getNickname());
                    adapter.getmList().get(position).getMomentDTOList().add(bean);
                    adapter.notifyItemChanged(position + 1);
                } else {
                    for (ExplorePostDianzanBean bean : adapter.getmList().get(position).getMomentDTOList()) {
                        if (bean.getUserId().equals(u.getUser_uid())) {
                            // The loop breaks right after removing, so the for-each never steps on
                            // after the list has changed.
                            adapter.getmList().get(position).getMomentDTOList().remove(bean);
                            adapter.notifyItemChanged(position + 1);
                            break;
                        }
                    }
                }

            }
        });
    }

    private void setComment() {

        // Sends the comment-bar fields as they were set by the popup that opened the bar, with the
        // typed text read at send time.
        HttpUtil.setComment(isComment,
                commentId,
                alternateId,
                u.getUser_uid(),
                viewBinding.etComment.getText().toString(),
                toNickname,
                toUserId, Tag, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // On success the input is cleared and hidden, then the post's comments are
                        // fetched again, because the sent comment is not added locally.
                        viewBinding.etComment.setText("");
                        viewBinding.llComment.setVisibility(View.GONE);
                        getComment();
                    }
                });
    }

    private void getComment() {
        HttpUtil.getComment(alternateId, u.getUser_uid(), Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                List<ExplorePostPinglunBean> mBeans = JSONArray.parseArray(data, ExplorePostPinglunBean.class);
                // Replaces the comments of row pos with the server's list for alternateId and
                // redraws it at pos + 1 for the header.
                adapter.getmList().get(pos).setCommentsFirst(mBeans);
                adapter.notifyItemChanged(pos + 1);

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        // Only this publish-success message restarts paging at page 1 and reloads the feed; other
        // string events are ignored.
        if ("朋友圈发布成功".equals(msg)) {
            page = 1;
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what init registered, so no event reaches this activity after it is
        // destroyed.
        EventBusUtil.unRegister(this);
    }
}
