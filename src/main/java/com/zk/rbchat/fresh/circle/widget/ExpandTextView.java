/*
 * Renders the post body, clamped to COLLAPSED_LINES lines until tapped.
 */
package com.zk.rbchat.fresh.circle.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 动态正文：默认最多显示COLLAPSED_LINES行，点击后展开全文，再点收起。
 */
public class ExpandTextView extends AppCompatTextView {
    public static final int COLLAPSED_LINES = 6;
    /**
     * The expanded state belongs to the view, not to the text, so setting new text keeps the
     * current state.
     */
    private boolean expanded = false;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}
