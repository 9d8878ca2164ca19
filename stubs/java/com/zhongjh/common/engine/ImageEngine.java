// Stand-in for AlbumCameraRecorder (com.zhongjh.common.engine.ImageEngine): image loader the app plugs in.
package com.zhongjh.common.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    /** Loads a square thumbnail of resize x resize pixels, showing placeholder until it arrives. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** Loads the full image scaled to resizeX x resizeY pixels. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
