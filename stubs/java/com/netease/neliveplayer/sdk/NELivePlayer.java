// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.sdk.NELivePlayer): only its listener types are used.
package com.netease.neliveplayer.sdk;

import java.util.Map;

public interface NELivePlayer {
    /** Told whether the device can decode H.265 in hardware. */
    interface OnSupportDecodeListener {
        void onSupportDecode(boolean isSupport);
    }

    /** Asked to upload player statistics; returns whether the upload succeeded. */
    interface OnDataUploadListener {
        boolean onDataUpload(String url, String data);

        boolean onDocumentUpload(String url, Map<String, String> params, Map<String, String> filePaths);
    }
}
