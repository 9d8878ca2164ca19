/*
 * Builds Intents that open ImageViewActivity either on a local file or on a remote image, passing
 * the source as string extras.
 */
package com.selsatec.android;

import android.content.Context;
import android.content.Intent;

import com.zk.rbchat.logic.chat_root.sendimg.ImageViewActivity;

/**
 * 通用界面（图片查看等）的Intent构造工厂。
 */
public class IntentFactory {
    /** 查看本地图片文件path */
    public static Intent createImageViewActivityIntent_fromFile(Context context, String path) {
        return new Intent(context, ImageViewActivity.class).putExtra("path", path);
    }

    /** 查看网络图片url，下载后存入saveDir */
    public static Intent createImageViewActivityIntent_fromUrl(Context context, String url, String saveDir) {
        // The URL and the save directory travel as extras on the same Intent. Renaming a key here
        // changes what the receiving activity finds under it.
        return new Intent(context, ImageViewActivity.class).putExtra("url", url).putExtra("saveDir", saveDir);
    }
}
