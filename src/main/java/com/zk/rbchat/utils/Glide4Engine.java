/*
 * Supplies the camera module's image engine, loading each Uri with Glide straight into the given
 * ImageView.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhongjh.common.engine.ImageEngine;

/**
 * 拍照录像模块的Glide图片加载引擎。
 */
public class Glide4Engine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Thumbnails are decoded as a bitmap, scaled to a resize-by-resize square and
        // center-cropped, with the placeholder shown while they load.
        Glide.with(context).asBitmap().load(uri).placeholder(placeholder).override(resize, resize).centerCrop().into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Full images are only sized to resizeX by resizeY, with no cropping.
        Glide.with(context).load(uri).override(resizeX, resizeY).into(imageView);
    }
}
