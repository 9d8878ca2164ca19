// Stand-in for AlbumCameraRecorder (com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting): entry point.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public final class MultiMediaSetting {
    private final Activity activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(Activity activity) {
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(activity, mimeTypes);
    }
}
