/*
 * Sets up the deprecated mall main screen: initViews sets the title bar id, inflates the layout,
 * sets the title, makes back go home, hides the left back button, then places a new MainFragment
 * in contentLayout.
 */
package com.zk.mall;

import android.os.Bundle;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.main.mainimpl.MallFragmentTitleWrapper;

/**
 * 商城UI主界面。
 *
 */
@Deprecated
public class MainActivity extends ActivityRoot
{
	private MallFragmentTitleWrapper fragmentTitleWrapper = null;
	
	@Override
	protected void initViews(Bundle paramBundle)
	{
		// This is set before setContentView, so the title bar id is already chosen when the layout
		// is inflated.
		this.customeTitleBarResId = R.id.common_mall_main_activity_titleBar;
		super.setContentView(R.layout.common_mall_main_activity);
		
		this.setTitle(R.string.common_mall_main_title);
		
		this.goHomeOnBackPressed = true;
		
		this.getCustomeTitleBar().setLeftBackButtonVisible(false);
		
		this.getCustomeTitleBar().setLeftBackButtonVisible(false);
		
		
		// 动态添加一个新的fragment到指定的位置
		MainFragment fragment = new MainFragment();
		// replace swaps out whatever fragment contentLayout holds, so running this again still
		// leaves exactly one MainFragment there.
		this.getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, fragment).commit();
	}
}
