// Stand-in for AlbumCameraRecorder (com.zhongjh.albumcamerarecorder.settings.RecorderSetting): audio recorder options (none set by the app).
package com.zhongjh.albumcamerarecorder.settings;

public final class RecorderSetting {
}
