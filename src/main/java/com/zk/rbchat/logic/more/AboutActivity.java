/*
 * Shows the about screen. The base class calls initViews, which inflates the layout, fills the
 * version label from LoginHelper and makes this activity the click listener for two rows. onClick
 * then opens the privacy page in WebViewPayActivity, passing url, token and title extras, or
 * starts the terms intent built by IntentFactory.
 */
package com.zk.rbchat.logic.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsatec.android.widget.ActivityRoot;
import com.zk.rbchat.Const;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 关于activity.
 */
public class AboutActivity extends ActivityRoot implements View.OnClickListener {
	
	private TextView tv_ver2;

	@Override
	protected void initViews(Bundle savedInstanceState) {
        // Set before setContentView so that it names the title bar inside main_about.
        this.customeTitleBarResId = R.id.main_about_titleBar;

		setContentView(R.layout.main_about);

		tv_ver2 = findViewById(R.id.tv_ver2);

		/** 监听条目的点击事件 */
		findViewById(R.id.main_about_user_agreement).setOnClickListener(this);
		findViewById(R.id.main_about_privacy_policy).setOnClickListener(this);

		String verName = LoginHelper.getAPKVersionName();
		tv_ver2.setText(verName);

		this.setTitle(R.string.main_about_title);
    }

	@Override
	protected void initListeners() {
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Branches on view id, so only the two rows registered in initViews do anything and any
		// other view is ignored.
		if (id == R.id.main_about_privacy_policy) {
			startActivity(new Intent(this, WebViewPayActivity.class)
					.putExtra("url", Const.RBCHAT_PRIVACY_CN_URL)
					.putExtra("token", "")
					.putExtra("title", "隐私协议"));
		} else if (id == R.id.main_about_user_agreement) {
			// 跳转到使用条款界面显示
			startActivity(IntentFactory.createUserClauseIntent(this
					, $$(R.string.main_about_terms_conditions)));
		}
	}
}
