/*
 * Short-video home screen with two tabs, each backed by a RecommendFragment ("1" for the first,
 * "2" for the second) inside a ViewPager. initListeners first pushes the top layout below the
 * status bar. It then calls initView, which builds the tabs, fragments and pager adapter, and
 * initData, which registers the tab callbacks. selectedPosition records the selected tab, so tab
 * changes, onPause and onResume start or pause the matching fragment.
 */
package com.zk.rbchat.video;

import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import com.selsatec.android.widget.BaseFragment;
import com.selsatec.android.widget.BaseViewBindingFragment;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.utils.DensityUtil;
import com.renvovan.rbchat.databinding.FragmentShortVideoBinding;
import com.zk.rbchat.video.adapter.VideoPageAdapter;
import com.zk.rbchat.video.fragment.RecommendFragment;
import com.zk.rbchat.video.model.VideoFenResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频模块
 */
public class VideoShortFragment extends BaseViewBindingFragment<FragmentShortVideoBinding> {

    private List<BaseFragment> fragments;
    private List<String> titles;
    private VideoPageAdapter pageAdapter;
    private VideoFenResponse videoFenResponse;
    private boolean isFlag = true;
    /**
     * Index of the selected tab in fragments; it starts at 0, matching the first tab, and is read
     * by onPause and onResume.
     */
    private int selectedPosition;

    @Override
    protected void initListeners() {

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewBinding.layout.getLayoutParams();

        // A top margin equal to the status bar height keeps the layout from sitting under a
        // translucent status bar.
        param.setMargins(0, DensityUtil.getStatusBarHeight(), 0, 0);

        viewBinding.layout.setLayoutParams(param);

        Log.e("VideoListListDataHttp", "type---------1111");
        initView();

        initData();
    }


    /**
     * 初始化主函数
     */
    private void initView() {
        viewBinding.tjImage.setOnClickListener(view -> {
            startActivity(new Intent(getLifecycleActivity(), ReleaseVideoActivity.class));
        });

        // The two lists are created only when absent and are kept across calls.
        if (fragments == null) {
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
        }

        // Two fixed passes: i = 0 adds the first tab with a type "1" fragment, and i = 1 adds the
        // second with type "2". Tab index equals fragment index, which the listeners rely on when
        // they cast fragments.get(position). A recreated view keeps the fragments already made;
        // its tabs come from the adapter's titles.
        for (int i = fragments.size(); i < 2; i++) {
            if (i == 0) {
                viewBinding.tabLayout.addTab("推荐", 1);
                fragments.add(RecommendFragment.newInstance("1", i, ""));
                titles.add("推荐");
            }

            if (i == 1) {
                viewBinding.tabLayout.addTab("附近", 1);
                fragments.add(RecommendFragment.newInstance("2", i, ""));
                titles.add("附近");
            }

        }
        // The offscreen limit equals the tab count (2), so both fragments stay alive while swiping
        // between them.
        viewBinding.viewPager.setOffscreenPageLimit(titles.size());
        if (pageAdapter == null) {
            pageAdapter = new VideoPageAdapter(getChildFragmentManager(), fragments, titles);
        }
        viewBinding.viewPager.setAdapter(pageAdapter);
        // The page-change listener moves the tab indicator on swipes, and setupWithViewPager
        // makes tab taps change the page.
        viewBinding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding.tabLayout.getTabLayout()));
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);

    }

    private void initData() {
        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                selectedPosition = position;
                ((RecommendFragment) fragments.get(position)).setStartLayout();
                // Only tabs after the first call setDataHttp("2") when selected; the first tab is
                // just restarted.
                if (position != 0) {
                    ((RecommendFragment) fragments.get(position)).setDataHttp("2");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((RecommendFragment) fragments.get(tab.getPosition())).setPauseLayout();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onPause() {
        // Pauses only the fragment of the selected tab; onResume below restarts that same one.
        super.onPause();
        ((RecommendFragment) fragments.get(selectedPosition)).setPauseLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RecommendFragment) fragments.get(selectedPosition)).setStartLayout();
    }
}
