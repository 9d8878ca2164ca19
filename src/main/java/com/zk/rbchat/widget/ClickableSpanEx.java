/*
 * A ClickableSpan that passes every tap on its text range to the listener given at construction.
 */
package com.zk.rbchat.widget;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 点击时交给一个OnClickListener处理的文字片段（如消息中的链接）。
 */
public class ClickableSpanEx extends ClickableSpan {
    private final View.OnClickListener listener;

    public ClickableSpanEx(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }
}
