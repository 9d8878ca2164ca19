/*
 * Static helpers that load a url into an ImageView with Glide, either as is, circle-cropped, with
 * rounded corners, or as an animated GIF.
 */
package com.zk.rbchat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide图片显示的常用方式。
 */
public class GlideUtil {
    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** 圆角radiusDp；centerCrop为true时先居中裁剪 */
    public static void displayRound(Context context, String url, ImageView imageView, int radiusDp, boolean centerCrop) {
        // The dp radius is converted to pixels and kept at least 1, because RoundedCorners rejects
        // a radius of zero or less; for example, 0 dp still becomes 1 px.
        RoundedCorners round = new RoundedCorners(Math.max(1, OtherUtil.dip2px(context, radiusDp)));
        // MultiTransformation applies CenterCrop before rounding, so the corners are cut on the
        // cropped image rather than on the unscaled source.
        RequestOptions o = centerCrop ? RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), round)) : RequestOptions.bitmapTransform(round);
        Glide.with(context).load(url).apply(o).into(imageView);
    }

    /** 聊天中的GIF图片（动图播放） */
    public static void displayChatGif(Context context, String url, ImageView imageView) {
        // asGif requests an animated GifDrawable, so the image plays instead of showing a single
        // frame.
        Glide.with(context).asGif().load(url).into(imageView);
    }
}
