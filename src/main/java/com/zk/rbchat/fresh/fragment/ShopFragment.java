/*
 * Hosts the shop web page in a WebView. It sends the local user's token as an Authorization header
 * and gives the shop token to page script, but only for URLs whose host matches the home URL's
 * host. initListeners installs the back-key handler, reads the user and calls initView, which
 * loads the home URL and sets up the settings, download handler, page client and progress client.
 * The page client records each started URL in currentPageUrl, which optToken reads to decide
 * whether to answer. Progress updates drive the progress bar and post whether the finished page is
 * the home URL.
 */
package com.zk.rbchat.fresh.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selsatec.android.widget.BaseViewBindingFragment;
import com.renvovan.rbchat.databinding.ShopFragmentBinding;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.utils.Obs;

import java.util.HashMap;
import java.util.Map;

public class ShopFragment extends BaseViewBindingFragment<ShopFragmentBinding> {
    private static final String TAG = ShopFragment.class.getSimpleName();
    /**
     * Reference URL for both the initial load and the host check in isHomeHost.
     */
    private String home_url = Const.SHOP_URL;
    private RosterElementEntityNew currentUser;
    /**
     * Written by onPageStarted on the UI thread and read by optToken, which WebView calls on its
     * own bridge thread; volatile makes the latest URL visible there.
     */
    private volatile String currentPageUrl;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "@@@@2 AA-onResume已被调用，马上开始 loadGroupsData... " + System.currentTimeMillis());
    }


    @Override
    public void onCreateAfter() {

    }

    @Override
    protected void initListeners() {
        //初始化监听返回键
        viewBinding.homeWebview.setOnKeyListener(backlistener);
        // currentUser must be set before initView, which reads its token into the header map.
        currentUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        initView(home_url);
        // Tapping the error layout reloads the current page.
        viewBinding.commonWebViewActivityErrorLL.setOnClickListener(view -> {
            reloadPage();
        });
    }

    private void reloadPage() {
        viewBinding.homeWebview.reload();
    }

    private boolean isHomeHost(String url) {
        if (url == null) {
            return false;
        }
        String homeHost = Uri.parse(home_url).getHost();
        return homeHost != null && homeHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void initView(String url) {
        // shouldOverrideUrlLoading reuses this map for later same-host navigations, so they carry
        // the token read at this point.
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", currentUser.getToken());
        //加载需要显示的网页
        viewBinding.homeWebview.loadUrl(url, map);
        //设置Web视图
        WebSettings settings = viewBinding.homeWebview.getSettings();
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if none exists the
        // exception is printed, and the progress bar is hidden either way.
        viewBinding.homeWebview.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                ShopFragment.this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewBinding.commonWebViewActivityProgressbar.setVisibility(View.GONE);
        });
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Exposed to page script as window.Android, which gives it init and optToken.
        viewBinding.homeWebview.addJavascriptInterface(new JavascriptInterface(c()), "Android");
        viewBinding.homeWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverrideUrlLoading", "shouldOverrideUrlLoading---------" + url);
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(hitTestResult.getExtra()) && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                }
                // The WebView loads every http(s) link itself and attaches the Authorization
                // header only for the home host, so a link to another host loads without it.
                // Returning true in both branches means the default loader never runs.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (isHomeHost(url)) {
                        view.loadUrl(url, map);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                } else {
                    // 非 http(s) 链接交给系统打开
                    try {
                        // Other schemes, such as tel: links, go to the system; a missing handler
                        // is caught and printed, and the link is still consumed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        ShopFragment.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Saved as each page starts loading, so optToken checks the page that is now
                // loading.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("shouldOverrideUrlLoading", "WEB【onReceivedError1】" + "errorCode=" + errorCode + "， " + "description=" + description);
                // This older error callback is called for main-frame load failures and shows the
                // error layout.
                showErrorHint(true);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        viewBinding.homeWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("shouldOverrideUrlLoading", "shouldOverrideUrlLoading---------" + 111111 + view.getUrl());
                if (newProgress == 100) {
                    viewBinding.commonWebViewActivityProgressbar.setVisibility(View.GONE);
                    // 首页地址可能被WebView补上结尾的“/”
                    if (home_url.equals(view.getUrl()) || (home_url + "/").equals(view.getUrl())) {
                        Obs.newMessage(100001, true);
                    } else {
                        Obs.newMessage(100001, false);
                    }
                } else {
                    viewBinding.commonWebViewActivityProgressbar.setVisibility(View.VISIBLE);
                    viewBinding.commonWebViewActivityProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    //错误提示
    private void showErrorHint(boolean display) {
        // Visibility is set only when it would change.
        if (display) {
            if (viewBinding.commonWebViewActivityErrorLL.getVisibility() != View.VISIBLE) {
                viewBinding.commonWebViewActivityErrorLL.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.commonWebViewActivityErrorLL.setVisibility(View.GONE);
        }
    }

    //监听返回按钮
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        // Consumes the back key on ACTION_DOWN only when the page has history, stepping back one
        // page; otherwise it returns false so the host handles back.
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            //表示按返回键时的操作
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                //按返回键时WebView后退
                if (keyCode == KeyEvent.KEYCODE_BACK && viewBinding.homeWebview.canGoBack()) {  //表示按返回键时的操作
                    viewBinding.homeWebview.goBack();   //后退
                    return true;    //已处理
                }
            }
            return false;
        }
    };

    //JavaScript调用android的方法
    public final class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation is required for the method to be callable from script on API 17 and
         * later.
         */
        @android.webkit.JavascriptInterface//别忘了写这句
        public void init(String jsonStr) {
            // Only logs the string the page passes.
            Log.e("init", "init------------" + jsonStr);

        }

        @android.webkit.JavascriptInterface//别忘了写这句
        public String optToken() {
            // Returns null unless the page that last started loading is on the home host, so pages
            // on other hosts get no shop token.
            if (!isHomeHost(currentPageUrl)) {
                return null;
            }
            return currentUser.getShopToken();
        }

    }
}
