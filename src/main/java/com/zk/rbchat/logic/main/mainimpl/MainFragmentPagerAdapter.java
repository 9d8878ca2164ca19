/*
 * Serves the main screen's tab fragments to a ViewPager straight from the list it is given, one
 * position per list index.
 */
package com.zk.rbchat.logic.main.mainimpl;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主界面各Tab页的ViewPager适配器。
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour only the fragment on screen is resumed; the other fragments stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
