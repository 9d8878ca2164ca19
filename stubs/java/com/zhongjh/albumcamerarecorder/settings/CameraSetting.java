// Stand-in for AlbumCameraRecorder (com.zhongjh.albumcamerarecorder.settings.CameraSetting): camera options.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

public final class CameraSetting {
    Set<MimeType> mimeTypes;
    /** Longest recording, in seconds. */
    int duration;
    /** Shortest recording, in milliseconds. */
    int minDuration;

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public CameraSetting duration(int seconds) {
        this.duration = seconds;
        return this;
    }

    public CameraSetting minDuration(int millis) {
        this.minDuration = millis;
        return this;
    }
}
