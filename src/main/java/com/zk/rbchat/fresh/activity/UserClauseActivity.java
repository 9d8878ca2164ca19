/*
 * Shows the terms text or the privacy text from bundled assets, chosen by the "title" extra. Both
 * the web_tc view and the back button close the screen.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.UriPathUtil;

import java.io.IOException;

public class UserClauseActivity extends ActivityRoot {

    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_clause);
        String title = getIntent().getStringExtra("title");
        tvContent = findViewById(R.id.tv_clause);
        setAgentText(title);
        findViewById(R.id.web_tc).setOnClickListener((v) -> {
            finish();
        });
        findViewById(R.id.widget_title_left_backBtn).setOnClickListener((v) -> {
            finish();
        });
    }

    private void setAgentText(String t) {

         String content = "";
         try {
             // Only a title that equals the main_about_terms_conditions string loads
             // user_clause.txt. Every other title loads user_privacy.txt.
             if (t.equals(getString(R.string.main_about_terms_conditions))) {
                 content = UriPathUtil.getString(getAssets().open("user_clause.txt"));
             } else {
                 content = UriPathUtil.getString(getAssets().open("user_privacy.txt"));
             }
             tvContent.setText(content);
         } catch (IOException e) {
             e.printStackTrace();
         }
    }
}
