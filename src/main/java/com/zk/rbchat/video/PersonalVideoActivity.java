/*
 * Shows one user's published videos in a three-column grid, with a header built from the "userId"
 * and "nickName" intent extras. init sets up the views and calls loadData. loadData requests the
 * list for the current page, then either replaces (page 1) or appends the adapter's data, and
 * stores the page number the response returns. When userId equals u.getUser_uid(), each grid item
 * shows a delete icon. Tapping it reaches onclick, which asks for confirmation, sends the delete
 * request for that item, resets page to 1 and reloads on code 200.
 */
package com.zk.rbchat.video;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.selsatec.android.x.XToolKits;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.renvovan.rbchat.databinding.ActivityPersonalVideoBinding;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.video.adapter.GridVideoWorkAdapter;
import com.zk.rbchat.video.model.VideoListResponse;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

public class PersonalVideoActivity extends BaseViewBindingActivity<ActivityPersonalVideoBinding> implements OnRecyclerMultipleClickListener {
    private GridVideoWorkAdapter adapter;
    private String nickName;
    private String userId;
    /**
     * Page sent by loadData: 1 makes the result replace the grid, any other value appends to it.
     * After each successful load it is overwritten with the response's getPageNum().
     */
    private int page = 1;

    @Override
    public void initToolbar() throws Exception {
        XToolKits.setStatusBarTranslucent(this,true);
    }

    @Override
    public void init() {
        // 设置tabLayout
        TabLayout.Tab tab = viewBinding.tab.newTab();
        tab.setText("视频");
        viewBinding.tab.addTab(tab);

        // Both extras come from getStringExtra, so they are null when the launcher omits them.
        // userId feeds the avatar URL, the ownership check and the list request.
        userId = getIntent().getStringExtra("userId");
        nickName = getIntent().getStringExtra("nickName");

        viewBinding.ivReturn.setOnClickListener(view -> {
            finish();
        });
        viewBinding.tvNickname.setText(nickName);
        //		头像展示处理
        GlideUtil.displayRound(this, AvatarHelper.getUserAvatarDownloadURL2022(userId), viewBinding.ivHead
                , 6, true);

        adapter = new GridVideoWorkAdapter(this, this);
        viewBinding.rv.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.rv.setAdapter(adapter);

        //如果是自己,展示删除按钮
        if(u.getUser_uid().equals(userId)){
            adapter.setShowDel(true);
        }

        loadData();


    }

    @Override
    public void onclick(final int pos, int type) {
        // pos is the adapter position passed by the item's delete icon; type is not used here.
        MessageDialog.show("提示", "确定删除？", "确定", "取消")
                .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        // The item is looked up by pos at the moment OK is pressed, and its id is
                        // turned into a string by concatenating "".
                        HttpUtil.delVideo(u.getUser_uid(), adapter.getDatas().get(pos).getId() + "", "t", new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String data) {
                                ToastUtils.showShort("删除成功");
                                // Setting page back to 1 before loadData makes the reload replace
                                // the whole grid rather than append to the current items.
                                page = 1;
                                if (code == HttpCallback.CODE_OK) {
                                    loadData();
                                }
                            }
                        });
                        return false;
                    }
                });

    }

    private void loadData() {
        HttpUtil.videoPublishList(u.getUser_uid(), String.valueOf(page), "1000",
                "1", userId, "video_list", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        if (code == HttpCallback.CODE_OK) {
                            VideoListResponse response = new Gson().fromJson(data, VideoListResponse.class);

                            // Example: with page 1 the list goes to setVideoBean and replaces
                            // everything; with page 2 it goes to addVideoBean and is added after
                            // the existing items.
                            if (page == 1) {
                                adapter.setVideoBean(response.getList());
                            } else {
                                adapter.addVideoBean(response.getList());
                            }
                            // The next request uses the page number reported by the server, not a
                            // local increment.
                            page = response.getPageNum();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });

    }
}
