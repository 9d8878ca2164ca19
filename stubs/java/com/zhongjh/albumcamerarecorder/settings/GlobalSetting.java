// Stand-in for AlbumCameraRecorder (com.zhongjh.albumcamerarecorder.settings.GlobalSetting): collects the
// options and, on forResult, opens the system camera for a photo (or a video when only video types are allowed).
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.zhongjh.common.engine.ImageEngine;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public final class GlobalSetting {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private CameraSetting cameraSetting;
    private RecorderSetting recorderSetting;
    private boolean imageEdit;
    private SaveStrategy saveStrategy;
    private ImageEngine imageEngine;
    private final Integer[] maxSelectable = new Integer[4];
    private final int[] alreadySelected = new int[3];

    GlobalSetting(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting cameraSetting(CameraSetting setting) {
        this.cameraSetting = setting;
        return this;
    }

    public GlobalSetting recorderSetting(RecorderSetting setting) {
        this.recorderSetting = setting;
        return this;
    }

    public GlobalSetting isImageEdit(boolean imageEdit) {
        this.imageEdit = imageEdit;
        return this;
    }

    public GlobalSetting allStrategy(SaveStrategy strategy) {
        this.saveStrategy = strategy;
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    /** Caps (null = no cap) for all, image, video, audio, then the counts already selected. */
    public GlobalSetting maxSelectablePerMediaType(Integer max, Integer maxImage, Integer maxVideo,
            Integer maxAudio, int alreadyImage, int alreadyVideo, int alreadyAudio) {
        maxSelectable[0] = max;
        maxSelectable[1] = maxImage;
        maxSelectable[2] = maxVideo;
        maxSelectable[3] = maxAudio;
        alreadySelected[0] = alreadyImage;
        alreadySelected[1] = alreadyVideo;
        alreadySelected[2] = alreadyAudio;
        return this;
    }

    /** Starts the system camera; its result comes back to the activity with requestCode. */
    public void forResult(int requestCode) {
        Set<MimeType> types = cameraSetting != null && cameraSetting.mimeTypes != null
                ? cameraSetting.mimeTypes : mimeTypes;
        boolean onlyVideo = types != null && !types.isEmpty()
                && types.stream().allMatch(t -> t.toString().startsWith("video/"));
        Intent intent = new Intent(onlyVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (onlyVideo && cameraSetting != null && cameraSetting.duration > 0) {
            // Unlike the library, which opens its own album, camera and recorder screens and
            // applies imageEdit, saveStrategy, imageEngine, recorderSetting and the selection
            // caps, this stub reads only the camera MIME types and duration, and never reads
            // minDuration.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, cameraSetting.duration);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("GlobalSetting", "No camera app to handle " + intent.getAction());
        }
    }
}
