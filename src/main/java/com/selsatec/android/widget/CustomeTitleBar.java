/*
 * Builds a horizontal title bar in code: a back button, a title that takes the remaining width,
 * and a right-hand button that starts hidden. The back button forwards to the hosting activity's
 * onBackPressed. The getters hand out the title view and the right button for callers to fill in
 * and show.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovan.rbchat.R;

/**
 * 界面顶部标题栏：左侧返回按钮（关闭所在Activity）、居中标题、右侧通用按钮（默认隐藏）。
 */
public class CustomeTitleBar extends LinearLayout {
    private final Button leftBackButton;
    private final TextView titleView;
    private final Button rightGeneralButton;

    public CustomeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.app_theme);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        // Passing borderlessButtonStyle as the default style attribute gives a flat button without
        // the usual raised background.
        leftBackButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        leftBackButton.setText(R.string.common_back);
        leftBackButton.setTextColor(0xFFFFFFFF);
        // Only a context that is itself an Activity is handled; with any other context, the click
        // does nothing.
        leftBackButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity)
                ((Activity) getContext()).onBackPressed();
        });
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        // A plain number passed to setTextSize is taken as sp, so the title follows the user's
        // font scale.
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        rightGeneralButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        rightGeneralButton.setTextColor(0xFFFFFFFF);
        // INVISIBLE rather than GONE keeps the button's space reserved in the row while it is
        // hidden.
        rightGeneralButton.setVisibility(INVISIBLE);
        addView(leftBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the title fill whatever the two buttons leave, and its
        // centred gravity centres the text within that space.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightGeneralButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftBackButtonVisible(boolean visible) {
        // Hiding uses INVISIBLE, so the left space stays reserved and the title keeps its place.
        leftBackButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setText(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Button getRightGeneralButton() {
        return rightGeneralButton;
    }
}
