/*
 * Renders a post's likers as one clickable line: a heart followed by names separated by full-width
 * commas. Each name is bound to a ClickableSpan that reports that liker's user id.
 */
package com.zk.rbchat.fresh.circle.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zk.rbchat.fresh.circle.bean.ExplorePostDianzanBean;

import java.util.List;

/**
 * 动态的点赞人列表：“♥ 甲，乙”，点某个昵称回调OnUserClickListener；没有赞时隐藏。
 */
public class PraiseListView extends AppCompatTextView {
    /** 点了点赞人 */
    public interface OnUserClickListener {
        void onUserClick(String userId);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the names render but
        // never fire.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setData(List<ExplorePostDianzanBean> likes, OnUserClickListener listener) {
        // An empty list hides the view but still sets the text to the heart prefix alone; only
        // null returns early.
        setVisibility(likes == null || likes.isEmpty() ? GONE : VISIBLE);
        if (likes == null)
            return;
        SpannableStringBuilder sb = new SpannableStringBuilder("♥ ");
        for (int i = 0; i < likes.size(); i++) {
            ExplorePostDianzanBean like = likes.get(i);
            if (i > 0)
                sb.append("，");
            // start marks where this name begins, so the span covers only the name and not the
            // comma before it. For likers A and B, the spans cover offsets 2–3 and 4–5.
            int start = sb.length();
            sb.append(like.getUserName());
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onUserClick(like.getUserId());
                }
            }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(sb);
    }
}
