package com.selsatec.android.widget;

/**
 * 程序主要界面（如各主Tab独立成的界面）的基类：goHomeOnBackPressed为true时返回键让程序退到后台，而不是关闭界面。
 */
public abstract class ActivityRoot2 extends ActivityRoot {
    protected boolean goHomeOnBackPressed = false;

    @Override
    public void onBackPressed() {
        if (goHomeOnBackPressed)
            moveTaskToBack(true);
        else
            super.onBackPressed();
    }
}
