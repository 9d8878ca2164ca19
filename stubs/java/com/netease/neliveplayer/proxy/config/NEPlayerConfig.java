// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.proxy.config.NEPlayerConfig): private config, no options set by the app.
package com.netease.neliveplayer.proxy.config;

public class NEPlayerConfig {
}
