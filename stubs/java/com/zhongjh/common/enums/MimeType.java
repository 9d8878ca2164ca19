// Stand-in for AlbumCameraRecorder (com.zhongjh.common.enums.MimeType): media types a picker/camera may produce.
package com.zhongjh.common.enums;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp"),
    MP4("video/mp4"),
    THREEGPP("video/3gpp"),
    AAC("audio/aac");

    private final String mime;

    MimeType(String mime) {
        this.mime = mime;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    /** The MIME string, e.g. "video/mp4". */
    @Override
    public String toString() {
        return mime;
    }
}
