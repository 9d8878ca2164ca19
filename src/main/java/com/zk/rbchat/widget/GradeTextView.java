/*
 * A text view whose setLevel writes the level after an Lv prefix, so level 12 shows as Lv12.
 */
package com.zk.rbchat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示用户等级（如"Lv6"）的标签。
 */
public class GradeTextView extends AppCompatTextView {
    public GradeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int level) {
        setText("Lv" + level);
    }
}
