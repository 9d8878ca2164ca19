package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页界面：打开extra url（token不为空时作为Authorization头带上），标题取自extra title。
 */
public class WebViewPayActivity extends ActivityRoot {
    private WebView webView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.chat_web_titleBar;
        setContentView(R.layout.chat_web_activity);
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.chat_web_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.contains("://"))
            url = "http://" + url;
        Map<String, String> headers = new HashMap<>();
        String token = getIntent().getStringExtra("token");
        if (!TextUtils.isEmpty(token))
            headers.put("Authorization", token);
        webView.loadUrl(url, headers);
    }

    @Override
    protected void onDestroy() {
        if (webView != null)
            webView.destroy();
        super.onDestroy();
    }
}
