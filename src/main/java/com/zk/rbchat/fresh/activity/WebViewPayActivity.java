/*
 * Web screen for pages and H5 payments. It loads the url extra, adding an Authorization header
 * when a token is given. Links with http and https schemes stay inside the WebView; any other
 * scheme is handed to the system through ACTION_VIEW. Back first steps through the WebView history
 * before closing the screen, and the WebView is destroyed along with the activity.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页界面（含H5支付）：打开extra url，token不为空时作为Authorization头带上，标题取自extra title；
 * extra showTitle为false时不显示标题栏。非http(s)的链接（如支付App的scheme）交给系统打开。
 */
public class WebViewPayActivity extends ActivityRoot {
    private WebView webView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.web_pay_title_bar;
        setContentView(R.layout.activity_web_view_pay);
        setTitle(getIntent().getStringExtra("title"));
        // The title bar is hidden only when showTitle is explicitly false; a missing extra keeps
        // it visible.
        if (!getIntent().getBooleanExtra("showTitle", true))
            getCustomeTitleBar().setVisibility(View.GONE);

        webView = findViewById(R.id.web_pay_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                // Returning false lets the WebView load web links itself.
                if ("http".equals(scheme) || "https".equals(scheme))
                    return false;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (Exception e) {
                    // 没有能打开该链接的App
                }
                // Returning true keeps the WebView from loading a scheme it cannot handle, whether
                // or not another app accepted the intent.
                return true;
            }
        });

        String token = getIntent().getStringExtra("token");
        Map<String, String> headers = new HashMap<>();
        // A null or empty token sends no header. Otherwise the token string is sent exactly as
        // given, with no prefix added.
        if (!TextUtils.isEmpty(token))
            headers.put("Authorization", token);
        webView.loadUrl(getIntent().getStringExtra("url"), headers);
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages opened inside the WebView before letting back close the screen.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before super.onDestroy so its resources are released with the
        // screen.
        webView.destroy();
        super.onDestroy();
    }
}
