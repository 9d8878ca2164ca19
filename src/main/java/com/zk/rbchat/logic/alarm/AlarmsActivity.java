/*
 * Root screen of the alarms (messages) tab. It inflates its layout and title bar, hosts an
 * AlarmsFragment in the content area, and passes every touch event to that fragment before the
 * normal dispatch runs.
 */
package com.zk.rbchat.logic.alarm;

import android.os.Bundle;
import android.view.MotionEvent;

import com.selsatec.android.widget.ActivityRoot2;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.main.mainimpl.AlarmsFragmentTitleWrapper;

/**
 * "消息"分页的根Activiyt实现类.
 */
public class AlarmsActivity extends ActivityRoot2
{
    /** 状态栏子标题栏包装对象 */
    private AlarmsFragmentTitleWrapper fragmentTitleWrapper = null;

    private AlarmsFragment fragment = null;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.customeTitleBarResId = R.id.main_alarms_list_titleBar;

        this.setContentView(R.layout.main_alarms_activity);
        this.setTitle(R.string.portal_activity_news);

        this.goHomeOnBackPressed = true;
        this.getCustomeTitleBar().setLeftBackButtonVisible(false);

        this.fragment = new AlarmsFragment();
        // replace swaps out whatever fragment already sits in contentLayout, so only this one is
        // attached there.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, fragment).commit();

        // 该Activity的标题栏管理类
        this.fragmentTitleWrapper = new AlarmsFragmentTitleWrapper(this);
        this.fragmentTitleWrapper.loadTitle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fragment is created only in initViews, so touches before that point skip it.
        if(fragment != null)
            fragment.dispatchTouchEvent(ev);
        // The fragment only observes the event; the return value still comes from the normal
        // dispatch chain.
        return super.dispatchTouchEvent(ev);
    }
}
