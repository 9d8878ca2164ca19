/*
 * Renders a post's comments as one TextView row each inside a vertical layout. Rows are rebuilt
 * from scratch on every setData call and forward clicks to the given listener.
 */
package com.zk.rbchat.fresh.circle.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zk.rbchat.fresh.circle.bean.ExplorePostPinglunBean;

import java.util.List;

/**
 * 动态的评论列表：每条一行“甲：内容”或“甲 回复 乙：内容”，点击回调OnCommentClickListener；没有评论时隐藏。
 */
public class CommentsView extends LinearLayout {
    /** 点了某条评论 */
    public interface OnCommentClickListener {
        void onCommentClick(View view, ExplorePostPinglunBean comment);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<ExplorePostPinglunBean> comments, OnCommentClickListener listener) {
        // Old rows are removed first so a recycled list row does not pile up comments from earlier
        // posts.
        removeAllViews();
        // A null list and an empty one both hide the view. Only null returns early, because an
        // empty list simply adds nothing.
        setVisibility(comments == null || comments.isEmpty() ? GONE : VISIBLE);
        if (comments == null)
            return;
        for (ExplorePostPinglunBean c : comments) {
            TextView tv = new TextView(getContext());
            // With userName "A", toUserId "u2", toNickname "B" and content "hi", the row reads "A
            // 回复 B：hi".
            String who = TextUtils.isEmpty(c.getToUserId()) ? c.getUserName() : c.getUserName() + " 回复 " + c.getToNickname();
            tv.setText(who + "：" + c.getContent());
            // The padding is 4 raw pixels, not dp.
            tv.setPadding(0, 4, 0, 4);
            tv.setOnClickListener(v -> listener.onCommentClick(v, c));
            addView(tv);
        }
    }
}
