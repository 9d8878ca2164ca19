package com.zk.rbchat.fresh.fragment;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selsatec.android.widget.BaseViewBindingFragment;
import com.renvovan.rbchat.databinding.FragmentGroupChainBinding;

public class GroupChainFragment extends BaseViewBindingFragment<FragmentGroupChainBinding> {

    private static final String TAG = "GroupChainFragment";

    public GroupChainFragment() {
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateAfter() {
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "@@@@2 AA-onResume已被调用，马上开始 loadGroupsData... " + System.currentTimeMillis());
    }

    @Override
    protected void initListeners() {
        viewBinding.tvTab1.setOnClickListener(view -> {
            viewBinding.tvTab1.setChecked(true);
            viewBinding.tvTab2.setChecked(false);
            viewBinding.tvTab3.setChecked(false);
        });
        viewBinding.tvTab2.setOnClickListener(view -> {
            viewBinding.tvTab2.setChecked(true);
            viewBinding.tvTab1.setChecked(false);
            viewBinding.tvTab3.setChecked(false);
        });
        viewBinding.tvTab3.setOnClickListener(view -> {
            viewBinding.tvTab3.setChecked(true);
            viewBinding.tvTab1.setChecked(false);
            viewBinding.tvTab2.setChecked(false);
        });
        viewBinding.swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewBinding.swipeRefreshView.setRefreshing(false);
            }
        });
    }
}
