/*
 * Full-screen viewer that shows one or more pictures in a swipeable ViewPager and loads each page
 * through Glide. The list comes from the "urls" extra set by createIntent. When that extra is
 * absent, a one-entry list is built from the "path" extra or, failing that, from the "url" extra.
 * The pager then opens at the "index" extra.
 */
package com.zk.rbchat.logic.chat_root.sendimg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

import java.util.ArrayList;

/**
 * 查看图片：一张本地图片（extra path）或网络图片（extra url），或左右翻看一组网络图片（extra urls、index）。
 */
public class ImageViewActivity extends ActivityRoot {
    /**
     * Intent for browsing a list of network images, starting at position index of that list.
     */
    public static Intent createIntent(Context context, ArrayList<String> urls, int index) {
        return new Intent(context, ImageViewActivity.class).putStringArrayListExtra("urls", urls).putExtra("index", index);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_image_view_titleBar;
        setContentView(R.layout.chat_image_view_activity);
        setTitle(R.string.chat_title_image);
        ArrayList<String> images = getIntent().getStringArrayListExtra("urls");
        // Without a "urls" list only one image is shown, and a local path is preferred over a URL
        // when both are present.
        if (images == null) {
            images = new ArrayList<>();
            String path = getIntent().getStringExtra("path");
            images.add(path != null ? path : getIntent().getStringExtra("url"));
        }
        // A final copy is needed because the anonymous adapter below captures the list.
        final ArrayList<String> list = images;
        ViewPager pager = findViewById(R.id.chat_image_view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new ImageView that fills the pager. The view itself is returned
                // as the page key, which is why isViewFromObject compares by identity and
                // destroyItem removes that same object.
                ImageView iv = new ImageView(container.getContext());
                Glide.with(ImageViewActivity.this).load(list.get(position)).into(iv);
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The opening page comes from the index extra, which defaults to 0, so single-image
        // launches start on their only page.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
