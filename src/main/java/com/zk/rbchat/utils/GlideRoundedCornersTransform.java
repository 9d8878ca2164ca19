/*
 * A Glide bitmap transformation that first runs CenterCrop and then rounds the corners of the
 * cropped bitmap. equals, hashCode and updateDiskCacheKey all derive from the same radius and
 * corner type, so Glide treats transforms with equal values as interchangeable in its memory and
 * disk caches.
 */
package com.zk.rbchat.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide变换：居中裁剪后切圆角（radius为像素）。
 */
public class GlideRoundedCornersTransform extends CenterCrop {
    /** 切圆角的角 */
    public enum CornerType {
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        // The float radius is truncated, so 12.9 becomes 12 pixels.
        this.radius = (int) radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping to outWidth by outHeight comes first, so the rounding applies to the final size
        // rather than to the source bitmap.
        return TransformationUtils.roundedCorners(pool, super.transform(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public boolean equals(Object o) {
        // Glide compares transformations when matching cached results, so two instances with the
        // same radius and corner type count as equal.
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).radius == radius
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ("GlideRoundedCornersTransform" + radius + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For radius 12 and ALL, the bytes of GlideRoundedCornersTransform12ALL enter the disk
        // cache key, so each radius gets its own cache entries.
        messageDigest.update(("GlideRoundedCornersTransform" + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
