/*
 * Base activity whose subclass names its layout through setInflateId. onCreate sets that layout as
 * the content and then runs initToolbar followed by init.
 */
package com.selsatec.android.widget;

import android.os.Bundle;

import com.jaeger.library.StatusBarUtil;

/**
 * 以布局setInflateId()为界面的Activity：设好界面后依次调用initToolbar、init。
 */
public abstract class BaseNewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setInflateId());
        try {
            initToolbar();
            init();
        } catch (Exception e) {
            // Any exception from the two hooks, checked or not, is rethrown wrapped in
            // IllegalStateException, so startup fails instead of continuing half set up.
            throw new IllegalStateException(e);
        }
    }

    /** 界面的布局 */
    public abstract int setInflateId();

    public abstract void initToolbar() throws Exception;

    public abstract void init() throws Exception;

    /** 状态栏用深色文字（light为true时） */
    protected void setLightStatusBarForM(boolean light) {
        // Passing false does nothing: it does not switch the status bar back to light text.
        if (light)
            StatusBarUtil.setLightMode(this);
    }
}
