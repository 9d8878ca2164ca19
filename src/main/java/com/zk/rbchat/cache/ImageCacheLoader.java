/*
 * Loads a user's avatar into an ImageView with Glide. The avatar URL comes from the uid alone, and
 * the flags only shape the RequestOptions: the crop, the cache key taken from the file name, and
 * whether the disk and memory caches are used. The Fragment overload resolves the fragment's
 * context and delegates.
 */
package com.zk.rbchat.cache;

import android.content.Context;

import androidx.fragment.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.OtherUtil;

/**
 * 用户头像的加载（Glide）。
 */
public class ImageCacheLoader {
    /**
     * 把用户uid的头像显示到imageView上。
     *
     * @param avatarFileName 头像文件名（已知时作为缓存键，换了头像即重新加载），可为null
     * @param round 100及以上为圆形，大于0为该dp的圆角，0为不切圆角
     * @param defaultResId 加载中和加载失败时显示的图片
     * @param notInRoster 为true时该用户不在好友列表中（头像文件名取自本地缓存，可能已过期），不写磁盘缓存
     * @param forceRefresh 为true时不用任何缓存
     */
    public static void loadAvatarImgWithGlide(Context context, String uid, String avatarFileName, ImageView imageView
            , int round, int defaultResId, boolean notInRoster, boolean forceRefresh) {
        // One drawable serves as both placeholder and error image.
        RequestOptions o = new RequestOptions().placeholder(defaultResId).error(defaultResId);
        // Example: round 100 or more gives a circle, round 8 gives 8 dp corners converted to
        // pixels, and 0 or a negative value leaves the image square.
        if (round >= 100)
            o = o.circleCrop();
        else if (round > 0)
            o = o.transform(new RoundedCorners(OtherUtil.dip2px(context, round)));
        // The URL depends only on uid, so the file name as signature is what makes a new avatar
        // miss the old cache entry.
        if (avatarFileName != null)
            o = o.signature(new ObjectKey(avatarFileName));
        // Both flags disable the disk cache, but only forceRefresh also bypasses the memory cache
        // below.
        if (notInRoster || forceRefresh)
            o = o.diskCacheStrategy(DiskCacheStrategy.NONE);
        if (forceRefresh)
            o = o.skipMemoryCache(true);
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(AvatarHelper.getUserAvatarDownloadURL2022(uid)).apply(o).into(imageView);
    }

    /** 同上，在fragment中显示 */
    public static void loadAvatarImgWithGlide(Fragment fragment, String uid, String avatarFileName, ImageView imageView
            , int round, int defaultResId, boolean notInRoster, boolean forceRefresh) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        loadAvatarImgWithGlide(fragment.requireContext(), uid, avatarFileName, imageView, round, defaultResId, notInRoster, forceRefresh);
    }
}
