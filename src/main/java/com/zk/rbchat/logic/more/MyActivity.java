/*
 * Hosts MyGroupFragment in an ActivityRoot2 screen. initViews inflates the layout, sets the title and
 * hides the back button, then places the fragment in contentLayout and loads the title through
 * MyFragmentTitleWrapper.
 */
package com.zk.rbchat.logic.more;

import android.os.Bundle;

import com.selsatec.android.widget.ActivityRoot2;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.fragment.MyGroupFragment;
import com.zk.rbchat.logic.main.mainimpl.MyFragmentTitleWrapper;

public class MyActivity extends ActivityRoot2 {

	private MyGroupFragment fragment = null;
	private MyFragmentTitleWrapper fragmentTitleWrapper = null;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		customeTitleBarResId = R.id.main_my_titleBar;

		setContentView(R.layout.main_my_activity);

		this.setTitle(R.string.portal_activity_more);

		this.goHomeOnBackPressed = true;

		// 隐藏标题栏左侧的返回按钮
		getCustomeTitleBar().setLeftBackButtonVisible(false);


		fragment = new MyGroupFragment();
		// Uses replace rather than add, so a repeated call still leaves a single MyGroupFragment in
		// contentLayout.
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.contentLayout, fragment)
				.commit();

		fragmentTitleWrapper = new MyFragmentTitleWrapper(this);
		fragmentTitleWrapper.loadTitle();
	}
}
