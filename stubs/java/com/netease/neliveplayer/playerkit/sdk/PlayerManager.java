// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.playerkit.sdk.PlayerManager): keeps the
// options and reports H.265 hardware decoding from MediaCodecList; it plays nothing and uploads no statistics.
package com.netease.neliveplayer.playerkit.sdk;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;

public final class PlayerManager {
    private static SDKOptions options;

    private PlayerManager() {
    }

    public static void init(Context context, SDKOptions sdkOptions) {
        options = sdkOptions;
        if (sdkOptions != null && sdkOptions.supportDecodeListener != null) {
            sdkOptions.supportDecodeListener.onSupportDecode(hasHardwareHevcDecoder());
        }
    }

    /** A one-line description of this stand-in and the decoding it found. */
    public static String getSDKInfo(Context context) {
        return "NELivePlayer stand-in; initialised=" + (options != null)
                + "; hevcHardwareDecode=" + hasHardwareHevcDecoder();
    }

    private static boolean hasHardwareHevcDecoder() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (MediaFormat.MIMETYPE_VIDEO_HEVC.equalsIgnoreCase(type) && isHardware(info)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isHardware(MediaCodecInfo info) {
        if (Build.VERSION.SDK_INT >= 29) {
            return info.isHardwareAccelerated();
        }
        String name = info.getName().toLowerCase();
        return !name.startsWith("omx.google.") && !name.startsWith("c2.android.");
    }
}
