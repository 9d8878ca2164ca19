package com.selsatec.android.widget;

/**
 * 程序主要界面（如各主Tab独立成的界面）的基类：设goHomeOnBackPressed为true，返回键让程序退到后台，而不是关闭界面。
 */
public abstract class ActivityRoot2 extends ActivityRoot {
}
