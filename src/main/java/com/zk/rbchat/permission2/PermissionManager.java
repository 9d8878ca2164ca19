/*
 * Wraps XXPermissions to request the camera and the microphone together, and reports the outcome
 * through plain Observer callbacks.
 */
package com.zk.rbchat.permission2;

import android.Manifest;
import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;
import java.util.Observer;

/**
 * 运行时权限的申请：全部授予时回调onGranted（arg为授予的权限列表），否则回调onDenied（为null时提示失败）。
 */
public class PermissionManager {
    /** 申请相机和麦克风权限（音视频通话、直播） */
    public static void requestPermission_CAMERA_$_RECORD_AUDIO(Activity activity, Observer onGranted, Observer onDenied) {
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant, where all is false, does not call onGranted. onGranted itself
                // must not be null.
                if (all)
                    onGranted.update(null, permissions);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The denied permissions list is passed as the arg, and the never flag is not
                // passed on. With no onDenied observer, a short toast is shown instead.
                if (onDenied != null)
                    onDenied.update(null, permissions);
                else
                    ToastUtils.showShort("需要相机和麦克风权限");
            }
        });
    }
}
