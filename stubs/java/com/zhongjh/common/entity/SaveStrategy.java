// Stand-in for AlbumCameraRecorder (com.zhongjh.common.entity.SaveStrategy): where captured files go.
package com.zhongjh.common.entity;

public final class SaveStrategy {
    private final boolean isPublic;
    private final String authority;
    private final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
