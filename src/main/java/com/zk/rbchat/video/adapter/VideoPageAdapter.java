/*
 * A pager adapter that takes fragments with a parallel list of titles and returns the title for
 * each position.
 */
package com.zk.rbchat.video.adapter;

import androidx.fragment.app.FragmentManager;

import com.selsatec.android.widget.BaseFragment;
import com.zk.rbchat.logic.main.mainimpl.MainFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页：第i页为fragments[i]、标题为titles[i]；只有当前页的Fragment处于resumed。
 */
public class VideoPageAdapter extends MainFragmentPagerAdapter {
    private final List<String> titles;

    public VideoPageAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        // The fragment list is copied for the base adapter, while titles is kept as passed, so
        // both lists must share one order.
        super(fm, new ArrayList<>(fragments));
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException when titles has fewer entries than there are pages.
        return titles.get(position);
    }
}
