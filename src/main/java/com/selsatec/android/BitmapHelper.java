/*
 * Turns a drawable resource into a Bitmap. A BitmapDrawable's own bitmap is returned as is; any
 * other drawable is rendered onto a new bitmap.
 */
package com.selsatec.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 位图工具方法。
 */
public class BitmapHelper {
    /** 把资源resId（图片或形状等）画成位图，资源不存在时返回null */
    public static Bitmap drawableToBitmap(Context context, int resId) {
        Drawable d;
        // An unknown resource id makes getDrawable throw; that case, like a null drawable, yields
        // null.
        try {
            d = ContextCompat.getDrawable(context, resId);
        } catch (Exception e) {
            return null;
        }
        if (d == null)
            return null;
        if (d instanceof BitmapDrawable)
            return ((BitmapDrawable) d).getBitmap();
        // Drawables without an intrinsic size report -1, so each side is clamped to at least 1; a
        // shape with no set size becomes a 1x1 bitmap.
        int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The bounds must be set before draw, since a drawable paints only within its bounds.
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(b));
        return b;
    }
}
