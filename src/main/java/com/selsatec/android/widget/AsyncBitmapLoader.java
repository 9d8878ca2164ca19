/*
 * Loads an image for an ImageView from a file in a fixed directory when that file exists and
 * decodes. Otherwise it downloads the image on a shared thread pool, saves it to that file and
 * decodes it there. A cache hit is returned at once and set on the view. Every other outcome
 * reaches ImageCallBack on the main thread: imageLoadFaild when the name or URL is missing or
 * nothing could be decoded, imageLoad otherwise. decode shrinks large images by powers of two
 * toward the requested size.
 */
package com.selsatec.android.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步图片加载器：图片先从本地缓存目录读取，没有时从网络下载并存入该目录。
 */
public class AsyncBitmapLoader {
    private static final String TAG = AsyncBitmapLoader.class.getSimpleName();
    /**
     * Static, so all loader instances share these two threads: at most two downloads run at once
     * and the rest wait in the queue.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(2);
    private final String saveDirWithSlash;

    public AsyncBitmapLoader(String saveDirWithSlash) {
        this.saveDirWithSlash = saveDirWithSlash;
    }

    /** 同下，图片按原尺寸解码 */
    public Bitmap loadBitmap(ImageView imageView, String url, String fileName, ImageCallBack callBack) {
        // Integer.MAX_VALUE as the requested size means decode never halves, so the image keeps
        // its full resolution.
        return loadBitmap(imageView, url, fileName, callBack, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * 已缓存时直接返回图片（并显示到imageView上）；否则返回null，下载完成后在主线程回调callBack。
     */
    public Bitmap loadBitmap(final ImageView imageView, final String url, final String fileName
            , final ImageCallBack callBack, final int reqWidth, final int reqHeight) {
        final File f = fileName == null ? null : new File(saveDirWithSlash, fileName);
        // A file that exists but fails to decode yields null here and falls through to a fresh
        // download that overwrites it.
        Bitmap cached = f != null && f.exists() ? decode(f, reqWidth, reqHeight) : null;
        if (cached != null) {
            if (imageView != null)
                imageView.setImageBitmap(cached);
            return cached;
        }
        // Results are posted to the main looper so the callback can touch the view even though the
        // work runs on a pool thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (f == null || url == null) {
            // Even this immediate failure is posted rather than called directly, so on this path
            // the callback runs after loadBitmap has returned null.
            handler.post(() -> callBack.imageLoadFaild(imageView));
            return null;
        }
        pool.execute(() -> {
            Bitmap b = null;
            try {
                // mkdirs creates the directory on first use; its result is ignored because it also
                // returns false when the directory already exists.
                f.getParentFile().mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(f)) {
                    in.transferTo(out);
                }
                b = decode(f, reqWidth, reqHeight);
            } catch (Exception e) {
                Log.w(TAG, "图片" + url + "下载失败：" + e.getMessage());
                // Deleting after an exception keeps a partly written file from being taken as a
                // cached image on the next call.
                f.delete();
            }
            final Bitmap result = b;
            handler.post(() -> {
                if (result != null)
                    callBack.imageLoad(imageView, result);
                else
                    callBack.imageLoadFaild(imageView);
            });
        });
        return null;
    }

    private static Bitmap decode(File f, int reqWidth, int reqHeight) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), o);
        int sample = 1;
        // Doubles the sample size while the image, halved once more, would still cover the request
        // on both sides. For example, a 4000x3000 file with a 1000x1000 request gets 2, since
        // 2000x1500 still covers it. It stops there because 3000/4 = 750 is below 1000, so the
        // file decodes at 2000x1500.
        while (o.outWidth / (sample * 2) >= reqWidth && o.outHeight / (sample * 2) >= reqHeight)
            sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(f.getAbsolutePath(), o);
    }

    public interface ImageCallBack {
        void imageLoad(ImageView imageView, Bitmap bitmap);

        void imageLoadFaild(ImageView imageView);
    }
}
