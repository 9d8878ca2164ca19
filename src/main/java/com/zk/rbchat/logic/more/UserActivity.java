/*
 * Shows the profile from lu() and lets the user change its avatar and nickname. A tap on the
 * avatar opens the picker, whose result arrives in onActivityResult, where the file is uploaded on
 * a new thread. The nickname goes through a dialog and an HTTP call. Both paths end in changed(),
 * which redraws the screen with showUser and then sends a notice to each friend.
 */
package com.zk.rbchat.logic.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.network.http.FileUploader;
import com.zk.rbchat.utils.SendUtils;

import java.io.File;

/**
 * 我的个人资料：头像、昵称和ID。点头像从相册另选一张上传为新头像，点昵称修改昵称；
 * 改好后告诉每个好友（typeu 61），好友随即刷新好友列表。
 */
public class UserActivity extends ActivityRoot {
    /** 相册选图的结果（BaseActivity.chooseImagesAndVideo） */
    private static final int REQUEST_CHOOSE_IMAGE = 1002;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.user_info_titleBar;
        setContentView(R.layout.user_info_activity);
        setTitle(R.string.chat_title_user_info);
        showUser(this, lu());
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.user_info_avatarView).setOnClickListener(v -> chooseImagesAndVideo(1, false, true));
        findViewById(R.id.user_info_nicknameView).setOnClickListener(v -> {
            EditText edit = new EditText(this);
            // The dialog starts with the current nickname, so the user edits it rather than
            // retyping it.
            edit.setText(lu().getNickname());
            new AlertDialog.Builder(this).setTitle(R.string.user_info_nickname_hint).setView(edit)
                    .setNegativeButton(R.string.general_cancel, null)
                    .setPositiveButton(R.string.general_ok, (d, w) -> HttpUtil.postOne("user/updateNickname", "nickname", edit.getText().toString(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            // The nickname stored is the data returned by the server, not the text
                            // typed into the box.
                            lu().setNickname(data);
                            changed();
                        }
                    })).show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled picker are ignored.
        if (requestCode != REQUEST_CHOOSE_IMAGE || resultCode != RESULT_OK)
            return;
        // Only the first selected item is used.
        LocalMedia picked = PictureSelector.obtainSelectorList(data).get(0);
        // The real path is preferred; the plain path is used when the real path is null.
        File f = new File(picked.getRealPath() != null ? picked.getRealPath() : picked.getPath());
        // The upload blocks on network I/O, so it runs off the UI thread and hands its result back
        // with runOnUiThread.
        new Thread(() -> {
            String name = null;
            try {
                // When post returns null for a non-success code, getString throws and the catch
                // leaves name null. Every failure therefore ends at the toast below.
                name = FileUploader.post(Const.AVATAR_UPLOAD_CONTROLLER_URL_ROOT, f, null).getString("data");
            } catch (Exception e) {
                // 上传失败：下面提示
            }
            // Effectively final copy for the lambda, because name is reassigned above.
            String uploaded = name;
            runOnUiThread(() -> {
                if (uploaded == null) {
                    ToastUtils.showShort(R.string.user_info_avatar_failed);
                    return;
                }
                // A new file name also changes the Glide signature used in AvatarHelper.show, so
                // the new image is loaded instead of the cached one.
                lu().setUserAvatarFileName(uploaded);
                changed();
            });
        }).start();
    }

    /** 显示改后的资料，并告诉每个好友 */
    private void changed() {
        showUser(this, lu());
        // One change notice per roster entry, each carrying the uid of the user returned by lu()
        // as the changed user.
        for (RosterElementEntityNew r : imc().getFriendsListProvider().getRosterData(this, false).getDataList())
            SendUtils.sendChangeHead(this, r.getUser_uid(), lu().getUser_uid());
    }

    /** 在资料界面a上显示用户u的头像、昵称（会员带标记）和ID */
    public static void showUser(Activity a, RosterElementEntityNew u) {
        TextView name = a.findViewById(R.id.user_info_nicknameView);
        name.setText(u.getNickname());
        // A vip value of 1 shows the vip mark and 2 the svip mark; any other value passes 0, which
        // removes the end drawable.
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, u.getUserVip() == 1 ? R.mipmap.icon_vip_head : u.getUserVip() == 2 ? R.mipmap.icon_svip_head : 0, 0);
        ((TextView) a.findViewById(R.id.user_info_idView)).setText(a.getString(R.string.main_my_uid, u.getAccountNumber()));
        // Goes through AvatarHelper, so the image refreshes only when the avatar file name has
        // changed.
        AvatarHelper.show(a.findViewById(R.id.user_info_avatarView), u);
    }
}
