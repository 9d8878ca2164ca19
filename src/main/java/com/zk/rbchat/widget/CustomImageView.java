/*
 * An AppCompatImageView with only the layout inflation constructor and no behaviour of its own.
 */
package com.zk.rbchat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 聊天消息中显示图片的ImageView。
 */
public class CustomImageView extends AppCompatImageView {
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
