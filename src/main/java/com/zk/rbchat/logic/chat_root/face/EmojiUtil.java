/*
 * Turns emoticon codes in text into inline images. Each code is matched and covered with an
 * ImageSpan of the drawable named after it.
 */
package com.zk.rbchat.logic.chat_root.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：把文字中的表情代码（如“[f001]”）换成表情图片。
 */
public class EmojiUtil {
    /**
     * Matches "[f", exactly three digits, then "]". The digits become the drawable name, so
     * "[f001]" looks up "f001", while "[f1]" and "[f0012]" do not match.
     */
    private static final Pattern CODE = Pattern.compile("\\[f(\\d{3})]");

    /**
     * 表情图片按w×h显示；代码对应的表情图片（drawable/f001…）不存在时保留原文字。
     *
     * @param flag 保留
     */
    public static SpannableString replaceEmoticons(Context context, String text, int w, int h, int flag) {
        // A null text yields an empty SpannableString rather than throwing.
        SpannableString s = new SpannableString(text == null ? "" : text);
        Matcher m = CODE.matcher(s);
        while (m.find()) {
            int id = context.getResources().getIdentifier("f" + m.group(1), "drawable", context.getPackageName());
            // getIdentifier returns 0 for a missing resource; the code then stays as plain text.
            if (id == 0)
                continue;
            Drawable d = ContextCompat.getDrawable(context, id);
            d.setBounds(0, 0, w, h);
            s.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
