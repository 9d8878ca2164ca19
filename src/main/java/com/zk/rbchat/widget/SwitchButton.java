/*
 * A SwitchCompat subclass with only the inflation constructor, adding no behaviour.
 */
package com.zk.rbchat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮（直播间设置等）。
 */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
