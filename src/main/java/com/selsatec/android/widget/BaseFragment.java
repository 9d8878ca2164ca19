package com.selsatec.android.widget;

import androidx.fragment.app.Fragment;

/**
 * 可放进标签页（如短视频首页）的Fragment的基类。
 */
public abstract class BaseFragment extends Fragment {
}
