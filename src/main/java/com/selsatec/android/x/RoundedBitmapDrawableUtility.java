/*
 * Shows a bitmap, or a drawable resource turned into one, in an ImageView with rounded corners and
 * an optional border. The resource overload converts the id and hands off to the bitmap overload.
 * The bitmap overload paints the border onto a mutable copy, then wraps the result in a
 * RoundedBitmapDrawable that uses the same corner radius.
 */
package com.selsatec.android.x;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.selsatec.android.BitmapHelper;

/**
 * 把图片以圆角（可带描边）显示到ImageView上。
 */
public class RoundedBitmapDrawableUtility {
    /**
     * @param radiusPx 圆角半径（像素）
     * @param strokeWidth 描边宽度（像素），小于等于0时不描边
     * @param strokeColorRes 描边颜色资源id
     */
    public static void toRound(Context context, Bitmap src, ImageView imageView, int radiusPx, int strokeWidth, int strokeColorRes) {
        Bitmap b = src;
        if (strokeWidth > 0) {
            // The border is drawn on an ARGB_8888 copy, so the caller's bitmap is not painted on;
            // without a stroke the original is wrapped directly.
            b = src.copy(Bitmap.Config.ARGB_8888, true);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(strokeWidth);
            p.setColor(ContextCompat.getColor(context, strokeColorRes));
            // Half of a stroke lies on each side of its path, so insetting the rect by half the
            // width puts the outer edge on the bitmap edge: a 4 px stroke on a 100 px bitmap uses
            // a rect from 2 to 98.
            float half = strokeWidth / 2f;
            new Canvas(b).drawRoundRect(new RectF(half, half, b.getWidth() - half, b.getHeight() - half), radiusPx, radiusPx, p);
        }
        RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(context.getResources(), b);
        d.setCornerRadius(radiusPx);
        imageView.setImageDrawable(d);
    }

    /** 同上，图片为资源resId */
    public static void toRound(Context context, int resId, ImageView imageView, int radiusPx, int strokeWidth, int strokeColorRes) {
        Bitmap b = BitmapHelper.drawableToBitmap(context, resId);
        // When the helper gives back null, the ImageView is left as it was.
        if (b != null)
            toRound(context, b, imageView, radiusPx, strokeWidth, strokeColorRes);
    }
}
