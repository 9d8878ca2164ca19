/*
 * Holds the activity of a tab and, on loadTitle, hides the right button of that activity's custom
 * title bar.
 */
package com.zk.rbchat.logic.main.mainimpl;

import android.app.Activity;
import android.view.View;

import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.CustomeTitleBar;

/**
 * 主界面各Tab页的标题栏包装：切换到该页时loadTitle设置标题栏（各页只用标题文字，右侧按钮隐藏）。
 */
public class FragmentTitleWrapper {
    protected final Activity activity;

    public FragmentTitleWrapper(Activity activity) {
        this.activity = activity;
    }

    public void loadTitle() {
        // The activity must be an ActivityRoot or this cast throws ClassCastException.
        CustomeTitleBar bar = ((ActivityRoot) activity).getCustomeTitleBar();
        // A missing bar is skipped; INVISIBLE hides the button but keeps its space in the bar.
        if (bar != null)
            bar.getRightGeneralButton().setVisibility(View.INVISIBLE);
    }
}
