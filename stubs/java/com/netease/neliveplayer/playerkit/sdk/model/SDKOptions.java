// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.playerkit.sdk.model.SDKOptions): init options.
package com.netease.neliveplayer.playerkit.sdk.model;

import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.netease.neliveplayer.sdk.NELivePlayer;

public class SDKOptions {
    public NELivePlayer.OnDataUploadListener dataUploadListener;
    public NELivePlayer.OnSupportDecodeListener supportDecodeListener;
    public NEPlayerConfig privateConfig;
}
