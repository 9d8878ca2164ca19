/*
 * Serves as the common base for the app's activities: it registers each instance with AppManager
 * from onCreate until onDestroy, sends the user to the portal screen when MyApplication reports a
 * broken app state, and binds the shared FloatingView while the activity is started. Subclasses
 * can hold back a back-key press through setAllowDestroy. The media methods pick storage
 * permissions by Android API level, show an explanation while asking, and on success open either
 * the PictureSelector gallery or the multimedia camera, whose results come back to
 * onActivityResult with request codes 1002 and 1001. The popTip field is shared by both permission
 * flows.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.AppManager;
import com.selsatec.android.ToolKits;
import com.selsatec.android.x.XToolKits;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.renvovan.rbchat.R;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.albumcamerarecorder.settings.RecorderSetting;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.SplashActivity;
import com.zk.rbchat.utils.Glide4Engine;
import com.zk.rbchat.utils.GlideEngine;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.widget.floatingview.FloatingView;

import java.util.List;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Read only in onKeyDown, and only while view is non-null; setting it false without a view
     * leaves back-key handling unchanged.
     */
    private boolean allowDestroy = true;

    /**
     * Receives back-key events before the activity does; set only through the two-argument
     * setAllowDestroy.
     */
    private View view;
    /**
     * Holds the most recent explanation notification from either permission flow, and the
     * callbacks dismiss whatever it holds, which may be one from an earlier request if the current
     * permissions were already granted.
     */
    PopNotification popTip = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the health check, so an activity that stops early is still
        // paired with the removal in onDestroy. The status bar and floating view setup below are
        // skipped when the check redirects.
        AppManager.getAppManager().addActivity(this);

        // 【APP全局异常现场检查-第1步】
        if (appHearthCheckInvalid())
            return;

        // 配置状态栏字体颜色
        configStatusBarTextColorDark();

        // 【悬浮窗】设置悬浮窗口布局管理器、行为
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                OtherUtil.dip2px(this, 100)
        );
        // The floating window spans the width, is 100 dp tall and is anchored to the start-bottom
        // corner.
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        int height = super.getResources().getDisplayMetrics().heightPixels;
        // The bottom margin leaves the window's own height below the screen height, e.g. on a
        // display 2400 pixels tall with 100 dp = 300 pixels it is 2100, with 15 pixels on each side.
        layoutParams.setMargins(15, layoutParams.topMargin, 15, height - layoutParams.height);
        // The params go to the FloatingView singleton, so each created activity overwrites the
        // layout used by all of them.
        FloatingView.get().layoutParams(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching in onStart and detaching in onStop keeps the single floating view bound to the
        // started activity.
        FloatingView.get().attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.get().detach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    public void setAllowDestroy(boolean allowDestroy) {
        this.allowDestroy = allowDestroy;
    }

    /**
     * Pass false with a view to have the back key delivered to that view without closing the
     * activity.
     */
    public void setAllowDestroy(boolean allowDestroy, View view) {
        this.allowDestroy = allowDestroy;
        this.view = view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.view != null) {
                // The view always gets the back press first; only afterwards does allowDestroy
                // decide whether the activity's own handling runs.
                view.onKeyDown(keyCode, event);
                // Returning false without calling super skips the Activity's back-key tracking, so
                // this press does not close the activity.
                if (!allowDestroy)
                    return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Plain resource lookup with no format arguments; the private i18n below passes arguments
     * through ToolKits.i18n.
     */
    public String $$(int resId) {
        return getResources().getString(resId);
    }

    private String i18n(int resId, Object... args) {
        return ToolKits.i18n(this, resId, args);
    }

    /**
     * Any exception while reaching the IM client manager is logged and turned into null, so
     * callers must handle a null user.
     */
    protected RosterElementEntityNew lu() {
        try {
            return MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        } catch (Exception e) {
            Log.w(TAG, e);
            return null;
        }
    }

    /**
     * Unlike lu, exceptions here propagate to the caller.
     */
    protected IMClientManager imc() {
        return MyApplication.getInstance2().getIMClientManager();
    }

    protected void configStatusBarTextColorDark() {
        XToolKits.setStatusBarTextColorDark(this);
    }

    /**
     * Returns true only when the class is not SplashActivity and MyApplication.appHearthCheckFlag
     * is -1; then the portal screen is started and onCreate stops. Any exception is logged and
     * counted as a healthy state.
     */
    private boolean appHearthCheckInvalid() {
        try {
            String clsStr = getClass().getSimpleName();
            // Compares the exact runtime class, so a subclass of SplashActivity is still checked.
            if (!getClass().equals(SplashActivity.class)) { // 入口类自已，直接跳过判断
                Log.d(TAG, "【APP异常现场检查-内】当前" + clsStr + "不是入口类，且MyApplication.appHearthCheckFlag=" + MyApplication.appHearthCheckFlag);
                if (MyApplication.appHearthCheckFlag == -1) {
                    Log.w(TAG, "【APP异常现场检查-内】已在" + clsStr + "中检测到APP异常现场，马上进入异常重启逻辑（即跳转到PortalActivity主界面【第1/2步】）。。。");

                    Context context = MyApplication.getInstance2();
                    Intent intent = IntentFactory.createPortalIntent(context);
                    // The intent is started from the application context, which is not an
                    // activity, so FLAG_ACTIVITY_NEW_TASK is needed for startActivity to work.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                    return true;
                } else {
                    Log.d(TAG, "【APP异常现场检查-内】在" + clsStr + "中未检测到APP异常现场，什么也不需要做！（MyApplication.appHearthCheckFlag=" + MyApplication.appHearthCheckFlag + "）");
                }
            } else {
                Log.d(TAG, "【APP异常现场检查-内】当前" + clsStr + "是入口类自已，什么也不需要做！（MyApplication.appHearthCheckFlag=" + MyApplication.appHearthCheckFlag + "）");
            }
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        return false;
    }

    /**
     * Entry point for picking gallery media: if permissions are missing, a dialog explains them
     * and only its OK button continues; if granted, it goes straight to chooseImagesAndVideo,
     * which makes the actual request.
     */
    public void chooseImageAndVideo(int maxSelectable, boolean hasVideo, boolean hasSelectImg) {

        // 默认权限
        String[] permissionsArrray = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        String demon = "本地图片读取权限说明：\n选择查看图片；\n本地视频读取权限说明：\n选择查看视频";
        // API 33 and up asks for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, 30 to 32 asks only for
        // MANAGE_EXTERNAL_STORAGE, and below 30 asks for read and write external storage; the
        // explanation text follows the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 分层隐私存储权限
            permissionsArrray = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        } else {
            // 读取外部存储权限和写入外部存储使用说明；
            // 读取外部存储用于访问手机图片或视频；写入外部存储用于压缩图片或生成封面图
            demon = "读取外部存储权限和写入外部存储使用说明；\n" +
                    "读取外部存储用于访问手机图片或视频；\n" +
                    "写入外部存储用于压缩图片或生成封面图";
        }
        // Android11后只能用此权限才能访问到系统相册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // 文件管理权限
            permissionsArrray = new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"};
            demon = "文件管理权限\n文件管理权限用于访问手机图片和存储压缩缩略图。";
        }


        // Cancel in the dialog ends the flow with no permission request.
        if (!XXPermissions.isGranted(this, permissionsArrray)) {
            MessageDialog.show("提示", demon, "确定", "取消")
                    .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            chooseImagesAndVideo(maxSelectable, hasVideo, hasSelectImg);
                            return false;
                        }
                    });
        } else {
            chooseImagesAndVideo(maxSelectable, hasVideo, hasSelectImg);
        }
    }

    /**
     * Computes the same permission set as chooseImageAndVideo, so it can be called on its own; the
     * request is sent whether or not the permissions are already held.
     */
    public void chooseImagesAndVideo(int maxSelectable, boolean hasVideo, boolean hasSelectImg) {
        // 确定权限
        String[] permissionsArrray = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        String demon = "读取外部存储权限和写入外部存储使用说明；\n" +
                "读取外部存储用于访问手机图片或视频；\n" +
                "写入外部存储用于压缩图片或生成封面图";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 分层隐私存储权限
            permissionsArrray = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
            demon = "本地图片读取权限说明：\n选择查看图片；\n本地视频读取权限说明：\n选择查看视频";
        }
        // Android11后只能用此权限才能访问到系统相册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // 文件管理权限
            permissionsArrray = new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"};
            demon = "文件管理权限\n文件管理权限用于访问手机图片和存储压缩缩略图。";
        }

        if (!XXPermissions.isGranted(this, permissionsArrray)) {
            // noAutoDismiss keeps the explanation on screen during the system prompt until a
            // callback dismisses it.
            popTip = PopNotification.show(demon).noAutoDismiss();
        }

        XXPermissions.with(this)
            .permission(permissionsArrray)
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {

                    if (popTip != null) {
                        popTip.dismiss();
                    }

                    // Both flags true or both false give all media, video only gives video, image
                    // only gives images; for example hasVideo=true and hasSelectImg=false ends on
                    // ofVideo, and the second check then leaves it alone.
                    int selectMimeType = SelectMimeType.ofAll();
                    if (hasVideo && !hasSelectImg) {
                        selectMimeType = SelectMimeType.ofVideo();
                    }

                    if (!hasVideo && hasSelectImg) {
                        selectMimeType = SelectMimeType.ofImage();
                    }

                    // mainStyle shapes the list and preview, bottomNavBarStyle the bottom bar;
                    // both are attached to selectorStyle before the picker opens.
                    PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

                    // 相册列表样式
                    SelectMainStyle mainStyle = new SelectMainStyle();
                    // 是否显示数字
                    mainStyle.setSelectNumberStyle(true);
                    mainStyle.setPreviewSelectNumberStyle(false);
                    // 预览界面底下列表是否显示选择按钮
                    mainStyle.setPreviewDisplaySelectGallery(true);
                    // 选择框样式
                    mainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
                    mainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
                    mainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
                    // self() is used because this inside the anonymous callback is the callback
                    // object.
                    mainStyle.setSelectNormalTextColor(ContextCompat.getColor(self(), R.color.ps_color_53575e));
                    mainStyle.setSelectNormalText(R.string.ps_send);
                    mainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
                    mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(self(), 52));
                    mainStyle.setPreviewSelectText(R.string.ps_select);
                    mainStyle.setPreviewSelectTextSize(14);
                    mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(self(), R.color.ps_color_white));
                    mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(self(), 6));
                    mainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
                    mainStyle.setSelectText(R.string.ps_send_nums);
                    // Runs after the earlier setSelectNormalText, so this text is the one the
                    // style carries.
                    mainStyle.setSelectNormalText(R.string.ps_send_normal);
                    mainStyle.setSelectTextColor(ContextCompat.getColor(self(), R.color.ps_color_white));
                    mainStyle.setMainListBackgroundColor(ContextCompat.getColor(self(), R.color.ps_color_black));
                    mainStyle.setPreviewSelectRelativeBottom(true);
                    mainStyle.setAdapterItemIncludeEdge(false);

                    // 底部NavBar样式
                    BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
                    bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(self(), R.color.ps_color_half_grey));
                    bottomNavBarStyle.setBottomPreviewNormalText(R.string.ps_preview);
                    bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(self(), R.color.ps_color_9b));
                    bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
                    bottomNavBarStyle.setCompleteCountTips(false);
                    bottomNavBarStyle.setBottomPreviewSelectText(R.string.ps_preview_num);
                    bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(self(), R.color.ps_color_white));
                    selectorStyle.setBottomBarStyle(bottomNavBarStyle);


                    selectorStyle.setSelectMainStyle(mainStyle);

                    // maxSelectable caps total picks, videos are capped at one and those over 65
                    // seconds are filtered out; the result returns with request code 1002.
                    PictureSelector.create(self())
                        .openGallery(selectMimeType)
                        .setSelectorUIStyle(selectorStyle)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(maxSelectable)
                        .isGif(true)
                        .setMaxVideoSelectNum(1)
                        .isFilterSizeDuration(true)
                        .setFilterVideoMaxSecond(65)
                        .isWithSelectVideoImage(false)
                        .forResult(1002);
                }


                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // A permanent denial opens the app's permission settings page, since the
                    // system prompt will not show again; a normal denial only shows a toast.
                    // Either way the notification is dismissed.
                    if (never) {
                        ToastUtils.showShort("被永久拒绝授权，请手动授予权限");
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(self(), permissions);
                    } else {
                        ToastUtils.showShort("获取权限失败");
                    }
                    if (popTip != null) {
                        popTip.dismiss();
                    }
                }
            });
    }

    /**
     * Opens the multimedia camera and picker for single items. The grant check uses this activity,
     * while the request, the picker and the result delivery use context.
     */
    public void chooseVideo(Activity context) {
        // 默认
        String[] videoPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        String videoDemon = "读取外部存储、写入外部存储、相机权限、麦克风权限使用说明\n" +
                "读取外部存储用于访问手机图片或视频；" +
                "写入外部存储用于存储拍照的图片或视频；相机用于直接拍照；麦克风权限用于录制视频的声音。";

        // From API 30 MANAGE_EXTERNAL_STORAGE takes the place of read and write storage; camera
        // and microphone are asked for on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            videoPermissions = new String[]{
                    "android.permission.MANAGE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO"};
            videoDemon = "文件管理权限、相机权限、麦克风权限使用说明\n" +
                    "文件管理权限用于访问手机图片和存储拍照的图片或视频；" +
                    "相机用于直接拍照；麦克风权限用于录制视频的声音。";
        }

        if (!XXPermissions.isGranted(this, videoPermissions)) {
            popTip = PopNotification.show(videoDemon).noAutoDismiss();
        }

        XXPermissions.with(context)
            .permission(videoPermissions)
            .request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // A partial grant stops here, and because the return comes before the dismiss,
                    // the explanation notification stays on screen.
                    if (!all) {
                        ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                        return;
                    }
                    if (popTip != null) {
                        popTip.dismiss();
                    }

                    // 这里已下为使用multiMedia内置的选择拍照管理器
                    CameraSetting cameraSetting = new CameraSetting();
                    // 图片视频都可以
                    cameraSetting.mimeTypeSet(MimeType.ofAll())
                            // 限制录制时间
                            .duration(10)
                            .minDuration(1000);

                    RecorderSetting recorderSetting = new RecorderSetting();

                    // cameraSetting and recorderSetting are attached to a GlobalSetting built from
                    // context for all mime types, with image editing off.
                    GlobalSetting globalSetting = MultiMediaSetting.from(context)
                            .choose(MimeType.ofAll())
                            .cameraSetting(cameraSetting)
                            .recorderSetting(recorderSetting)
                            .isImageEdit(false);
                    // The save strategy uses a provider authority made from the application's
                    // package name; the result returns to context with request code 1001.
                    globalSetting.allStrategy(
                                    new SaveStrategy(
                                            true,
                                            context.getApplication().getPackageName() + ".provider",
                                            "__saveDir__"))
                            // 引擎
                            .imageEngine(new Glide4Engine())
                            // 各类型可选的最大数
                            .maxSelectablePerMediaType(null,
                                    1,
                                    1,
                                    1,
                                    0,
                                    0,
                                    1
                            )
                            .forResult(1001);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (popTip != null) {
                        popTip.dismiss();
                    }
                    if (never) {
                        ToastUtils.showShort("被永久拒绝授权，请手动授予存储权限");
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions);
                    } else {
                        // Only a non-permanent denial stores true in the default SPUtils
                        // preferences under the MANAGE_EXTERNAL_STORAGE permission name.
                        SPUtils.getInstance().put("android.permission.MANAGE_EXTERNAL_STORAGE", true);
                        ToastUtils.showShort("获取权限失败");
                    }
                }
            });
    }

    /**
     * Returns this typed as Activity, for code such as anonymous callbacks that needs the activity
     * itself.
     */
    public Activity self() {
        return this;
    }
}
