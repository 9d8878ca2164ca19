/*
 * Shows one system notice. The notice id and title come from the launching Intent. The notice is
 * fetched with HttpUtil.systemNoticeQueryInfo, and its HTML body is shown in a WebView after
 * getHtmlData wraps it with viewport and media styles. The WebChromeClient passes fullscreen video
 * views to showCustomView and hideCustomView. Those two methods share customView,
 * fullscreenContainer and customViewCallback, so at most one fullscreen view exists at a time and
 * the status bar stays hidden while it is shown. queryData returns null and refreshToView is
 * empty; the content reaches the screen only through loadData.
 */
package com.zk.rbchat.fresh.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.renvovan.rbchat.R;

import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.zk.bean.SystemMessage;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

public class SystemWebViewActivity extends DataLoadableActivity {
    private WebView wb;

    private TextView tvTitle;
    private TextView tvTime;
    /**
     * All three permissions are requested in one call, under request code
     * REQUEST_EXTERNAL_STORAGE, but only when requestPermission finds WRITE_EXTERNAL_STORAGE not
     * granted.
     */
    private String[] PERMISSON = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };
    public static final int REQUEST_EXTERNAL_STORAGE = 1;

    private String id;
    private String title;
    private String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customeTitleBarResId = R.id.title;
        setContentView(R.layout.activity_system_webview);
        requestPermission();
        // id is the key loadData sends to the server. title is shown at once, while the time and
        // body arrive later in the HTTP callback.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        getCustomeTitleBar().setText("详情");
        wb = findViewById(R.id.wb);
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
        tvTitle.setText(title);
        // JavaScript runs in the notice HTML, and the compatibility mode lets some insecure
        // subresources load on secure pages. File and content access are all switched off, so the
        // HTML cannot read local files or content-provider URIs.
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setAllowFileAccess(false);
        wb.getSettings().setAllowContentAccess(false);
        wb.getSettings().setAllowFileAccessFromFileURLs(false);
        wb.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wb.getSettings().setSupportZoom(true);
        // Wide viewport plus overview mode fit the page to the screen width. textZoom 80 draws
        // text at 80% of its normal size, and LOAD_NO_CACHE fetches resources again on every load.
        wb.getSettings().setLoadWithOverviewMode(true);
        wb.getSettings().setTextZoom(80);
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb.setWebChromeClient(new WebChromeClient() {

            @Override
            public View getVideoLoadingProgressView() {

                FrameLayout frameLayout = new FrameLayout(SystemWebViewActivity.this);

                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                return frameLayout;

            }

            @Override

            public void onShowCustomView(View view, CustomViewCallback callback) {

                // 加载自定义视图，全屏播放

                showCustomView(view, callback);

            }

            @Override

            public void onHideCustomView() {

                // 取消全屏

                hideCustomView();

            }
        });
        wb.setWebViewClient(new WebViewClient() {

            @Override

            public void onPageFinished(WebView view, String url)

            {

                super.onPageFinished(view, url);
                // Once the page finishes, the WebView switches to full width with wrap-content
                // height, so its height follows the rendered content.
                wb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));


            }

        });
        // Called only after the settings and clients are installed, so the HTML loaded in the
        // callback uses them.
        loadData();

    }

    @Override
    protected DataFromServer queryData(String... params) {
        return null;
    }

    @Override
    protected void refreshToView(Object data) {

    }

    private void loadData() {
        // The success payload arrives in the data parameter as JSON. An empty payload leaves
        // only the title on screen. The content is loaded with a null base URL, so relative paths
        // in the body have no site to resolve against.
        HttpUtil.systemNoticeQueryInfo(id,Tag,new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg,String data) {
                if(!StringUtils.isEmpty(data)) {
                    SystemMessage systemMessage = SystemMessage.fromJSON(data);
                    content = systemMessage.getContent();
                    tvTime.setText(systemMessage.getCreateTime());
                    wb.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
                }
            }
        });
    }

    private String getHtmlData(String bodyHTML) {
        // The head fixes the viewport to the device width with user scaling off and sets line
        // height to 150%. It caps images at the container width and makes videos full width and
        // 220px tall. bodyHTML is inserted verbatim; a null body becomes the text "null" through
        // string concatenation.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style type=\"text/css\"> body { line-height:150%} </style> \n" +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>video {width: 100%;height:220px;object-fit:fill;controlslist:nodownload;disablePictureInPicture:true;\n" +
                "       margin-top:10px; margin-bottom:10px;}</style>" +
                "<style type=\"text/css\"> \n" +
                "</style> \n" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    //在获取敏感权限之前调用这个方法检查是否有权限
    private void requestPermission() {
        // Only the write permission is checked, so a granted write permission suppresses the whole
        // request.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSON, REQUEST_EXTERNAL_STORAGE);
        }
    }


    /**
     * customView is non-null exactly while a fullscreen view is attached. fullscreenContainer and
     * customViewCallback are set and cleared together with it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One shared instance of match-parent params, used for both the holder and the video view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * 全屏容器界面
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(SystemWebViewActivity activity) {

            super(activity);

            // The black background fills any area the video leaves uncovered.
            setBackgroundColor(activity.getResources().getColor(android.R.color.black));

        }

        @Override

        public boolean onTouchEvent(MotionEvent evt) {

            // Returning true consumes every touch, so taps on the fullscreen layer never reach the
            // activity's views underneath.
            return true;

        }

    }
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // A second fullscreen request is rejected at once through its own callback, so the
            // WebView learns the view was never shown.
            callback.onCustomViewHidden();
            return;
        }

        // Add the custom view to its container.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(SystemWebViewActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // Without this guard, a hide with no matching show would call onCustomViewHidden on a null
        // callback.
        if (customView == null) {
            return;
        }

        // Hide the custom view.
        setStatusBarVisibility(true);
        FrameLayout decor=(FrameLayout)getWindow().getDecorView();
        // The container is removed and the fields are cleared before the WebView is told the view
        // is hidden, so a later show starts from an empty state.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        // Show the content view.
        wb.setVisibility(View.VISIBLE);
    }


    private void setStatusBarVisibility(boolean visible) {
        // setFlags uses FLAG_FULLSCREEN as the mask, so only that bit changes. Passing
        // FLAG_FULLSCREEN hides the status bar, and passing 0 clears the bit and shows it again,
        // leaving other window flags as they were.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
