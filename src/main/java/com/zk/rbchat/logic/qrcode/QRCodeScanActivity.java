/*
 * Scans QR codes from the camera preview. onResume asks for the camera permission, then opens and
 * starts the camera with this class as the preview callback. onPause removes the callback and
 * releases the camera. Each frame goes to onPreviewFrame, which tries to decode a code; on success
 * it closes the screen and opens what the text points to.
 */
package com.zk.rbchat.logic.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hjq.permissions.XXPermissions;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.logic.friend.FriendInfoActivity;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 扫一扫：在相机预览的每一帧中找二维码，认出后打开其所指：用户（USER+uid）的资料、所在群（GROUP+群id）的聊天，或网页。
 */
@SuppressWarnings("deprecation")
public class QRCodeScanActivity extends ActivityRoot implements Camera.PreviewCallback {
    /** 二维码内容的前缀，其后为用户uid或群id */
    public static final String USER = "rbchat:user:", GROUP = "rbchat:group:";
    private SurfaceView preview;
    private Camera camera;

    /** 打开扫一扫 */
    public static void gotoQrCodeScan(Activity activity) {
        activity.startActivity(new Intent(activity, QRCodeScanActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.common_mall_main_activity_titleBar;
        setContentView(R.layout.common_mall_main_activity);
        setTitle(R.string.find_title_qrcode_scan);
        // Created in code and added to contentLayout of the shared layout; its holder is later
        // given to the camera.
        preview = new SurfaceView(this);
        ((ViewGroup) findViewById(R.id.contentLayout)).addView(preview);
        ToastUtils.showShort(R.string.find_scan_hint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request((granted, all) -> {
            // The camera is opened only when none is held and the activity is not finishing; this
            // stops a repeated callback from opening a second one.
            if (camera != null || isFinishing())
                return;
            try {
                // Opens the first back-facing camera; any failure here closes the screen.
                camera = Camera.open();
                camera.setPreviewDisplay(preview.getHolder());
            } catch (Exception e) {
                finish();
                return;
            }
            camera.setPreviewCallback(this);
            camera.startPreview();
        });
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before release, so no frame reaches this activity for a
            // released camera. camera is set to null so the next onResume opens a new one.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] frame, Camera c) {
        // Frames are read at the current preview size.
        Camera.Size s = c.getParameters().getPreviewSize();
        String text;
        try {
            // Uses the whole frame: its first width times height bytes are the luminance plane,
            // and false means no horizontal flip.
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(frame, s.width, s.height, 0, 0, s.width, s.height, false)))).getText();
        } catch (ReaderException noCodeInThisFrame) {
            // No code in this frame, so it waits for the next one.
            return;
        }
        finish();
        // The group is looked up only for group text; null means the group is not in the local
        // group list.
        GroupEntity g = text.startsWith(GROUP) ? imc().getGroupsProvider().getGroupInfoByGid(text.substring(GROUP.length())) : null;
        // The order matters: user prefix first, then a known group, then any text starting with
        // http. For example, rbchat:user:123 opens the profile of uid 123. A group id not found
        // locally falls through to the not-a-member toast.
        if (text.startsWith(USER))
            startActivity(new Intent(this, FriendInfoActivity.class).putExtra("uid", text.substring(USER.length())));
        else if (g != null)
            startActivity(IntentFactory.createGroupChatIntent(this, g.getG_id(), g.getG_name()));
        else if (text.startsWith("http"))
            startActivity(IntentFactory.createCommonWebActivity2Intent(this, text, "", true));
        else
            ToastUtils.showShort(text.startsWith(GROUP) ? getString(R.string.find_scan_not_member) : getString(R.string.find_scan_unknown, text));
    }
}
