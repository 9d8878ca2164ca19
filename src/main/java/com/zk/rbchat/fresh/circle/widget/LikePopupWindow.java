/*
 * Shows the like and comment popup next to an action button. The caller sets the listener and the
 * current position, then calls showPopupWindow. The like label is fixed by isLike when the popup
 * is built.
 */
package com.zk.rbchat.fresh.circle.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvovan.rbchat.R;

/**
 * 动态的赞/评论弹窗，显示在操作按钮左侧；isLike为1（已赞）时第一项为“取消”。
 * 点击回调OnPraiseOrCommentClickListener，参数为setCurrentPosition设置的位置。
 */
public class LikePopupWindow extends PopupWindow {
    private final View content;
    /**
     * The listener must be set before the user taps an item, because both click handlers call it
     * directly.
     */
    private OnPraiseOrCommentClickListener listener;
    /**
     * currentPosition is passed back unchanged and is read at click time, so it should be set
     * before the popup is shown.
     */
    private int currentPosition;

    public LikePopupWindow(Activity activity, int isLike) {
        content = LayoutInflater.from(activity).inflate(R.layout.popup_circle_like, null);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.find_popup_bg)));
        TextView tvLike = content.findViewById(R.id.tvPopupLike);
        // The like label is chosen once here. Changing the liked state needs a new popup.
        tvLike.setText(isLike == 1 ? R.string.find_circle_unlike : R.string.find_circle_like);
        tvLike.setOnClickListener(v -> listener.onPraiseClick(currentPosition));
        content.findViewById(R.id.tvPopupComment).setOnClickListener(v -> listener.onCommentClick(currentPosition));
    }

    public LikePopupWindow setOnPraiseOrCommentClickListener(OnPraiseOrCommentClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void showPopupWindow(View anchor) {
        // Measuring first gives the popup's size before it is shown, which the offsets need.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A width-sized negative x offset ends the popup at the anchor's left edge. The y offset
        // centers it vertically: for an anchor 40 high and a popup 60 high it is -50, which lifts
        // the popup from the anchor's bottom so both centers line up.
        showAsDropDown(anchor, -content.getMeasuredWidth(), -(anchor.getHeight() + content.getMeasuredHeight()) / 2);
    }
}
