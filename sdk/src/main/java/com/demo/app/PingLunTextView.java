/*
 * Renders a post's comments one per line, with each commenter's name bold and in a fixed color.
 * setText joins the strings with newlines while recording where each name starts and ends, passes
 * the text through LinkUtils.linkify, then styles the recorded ranges. The link movement method
 * makes clickable spans in the result respond to taps.
 */
package com.demo.app;

import app.media.LinkUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PingLunTextView extends TextView {
    public PingLunTextView(Context context) {
        super(context);
    }

    public PingLunTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each string is read as "name: text", and the name is everything before the first colon, or
     * the whole string when there is none. Example: ["Ann: hi", "Bob: yo"] gives "Ann: hi\nBob:
     * yo" with name ranges 0–3 and 8–11. An empty list sets empty text.
     */
    public void setText(List<String> comments) {
        // 点击位置
        ArrayList<TextPosition> clicks = new ArrayList<>();
        // 1. 拼接好评论字符串
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < comments.size(); i++) {
            String s = comments.get(i);
            // 如果是第一个评论
            if(i == 0) {
                sb.append(s);
                // 正则表达式，保留:左侧的字符
                String userName = s.split(":")[0];
                int start = 0;
                int end = start + userName.length();
                clicks.add(new TextPosition(start, end, userName));
            } else {
                sb.append("\n");
                String userName = s.split(":")[0];
                // start is taken after the newline is appended and before the comment, so it
                // points at this line's first character.
                int start = sb.length();
                int end = start + userName.length();
                clicks.add(new TextPosition(start, end, userName));
                sb.append(s);
            }
        }

        // 2. 识别URL，变成超链接
        SpannableString spannableString = LinkUtils.linkify(sb.toString());

        // 3. 特殊处理用户名
        for (TextPosition textPosition : clicks) {
            // 1. 设置加粗
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(span, textPosition.start, textPosition.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置颜色
            int color = Color.parseColor("#8290AF");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, textPosition.start, textPosition.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 4. 设置，让点击生效
        setText(spannableString);

        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * One name's character range in the joined text, with end exclusive.
     */
    public class TextPosition {
        public int start, end;
        public String text;

        public TextPosition(int start, int end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

}
