/*
 * Base activity that runs a startup check and, if it passes, calls initViews and then
 * initListeners. It ties a layout title bar to the activity title: setContentView looks up the bar
 * by customeTitleBarResId, and both setTitle overloads forward the text to it. The back key either
 * closes the screen normally or sends the task to the background, depending on
 * goHomeOnBackPressed.
 */
package com.selsatec.android.widget;

import android.os.Bundle;

import com.zk.rbchat.MyApplication;

/**
 * 带标题栏的Activity基类：子类在initViews中先设置customeTitleBarResId（布局中标题栏的id），
 * 再setContentView；之后setTitle的文字显示在该标题栏上。创建时依次调用initViews、initListeners。
 */
public class ActivityRoot extends BaseActivity {
    /** 布局中标题栏的id，0表示没有 */
    protected int customeTitleBarResId = 0;
    /** 为true时返回键让程序退到后台，而不是关闭界面（程序主要界面） */
    protected boolean goHomeOnBackPressed = false;
    private CustomeTitleBar customeTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any nonzero flag stops startup here: the activity is finished and initViews never runs,
        // so no views are set up on such a start.
        if (MyApplication.appHearthCheckFlag != 0) {
            onAppHearthCheckFailed();
            return;
        }
        initViews(savedInstanceState);
        initListeners();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The bar is looked up only when the layout is set, so customeTitleBarResId must be
        // assigned before setContentView; a later change has no effect until the next
        // setContentView.
        if (customeTitleBarResId != 0)
            customeTitleBar = findViewById(customeTitleBarResId);
    }

    @Override
    public void onBackPressed() {
        // moveTaskToBack keeps this activity and its task alive in the background instead of
        // finishing it.
        if (goHomeOnBackPressed)
            moveTaskToBack(true);
        else
            super.onBackPressed();
    }

    public CustomeTitleBar getCustomeTitleBar() {
        return customeTitleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (customeTitleBar != null)
            customeTitleBar.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolving the text and going through setTitle(CharSequence) lets titles given as
        // resources reach the bar too.
        setTitle(getText(titleId));
    }

    /** APP异常现场（全局数据已丢失）：BaseActivity已转去主界面，本界面不再初始化 */
    protected void onAppHearthCheckFailed() {
        finish();
    }

    /** 创建界面：子类在此设置customeTitleBarResId并setContentView */
    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initListeners() {
    }
}
