/*
 * Title bar for main screens that adds nothing to CustomeTitleBar and builds the same row.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 主界面的标题栏。
 */
public class CustomeTitleBar3 extends CustomeTitleBar {
    public CustomeTitleBar3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
