package com.zk.rbchat.permission2;

import android.Manifest;
import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;
import java.util.Observer;

/**
 * 运行时权限的申请。
 */
public class PermissionManager {
    /** 申请相机和录音权限：都得到时回调onGranted，否则回调onDenied（可为null） */
    public static void requestPermission_CAMERA_$_RECORD_AUDIO(Activity activity, Observer onGranted, Observer onDenied) {
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all && onGranted != null)
                    onGranted.update(null, permissions);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (onDenied != null)
                    onDenied.update(null, permissions);
            }
        });
    }
}
