package com.demo.app;

import app.media.VerticalImageSpan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

/** The likes line of a post: a heart, then the names of those who liked it. */
public class ZanTextView extends TextView {
    public ZanTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(List<String> names) {
        // The heart is a square sized to the text size in pixels, for example 42x42 for 42px text.
        int size = (int) getTextSize();
        Bitmap heart = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.zan), size, size, true);
        // The single space is the slot the image span covers. The next space separates the heart
        // from the names, so ["A", "B"] reads as heart, "A, B". An empty list shows only the
        // heart.
        SpannableStringBuilder sb = new SpannableStringBuilder(" ");
        sb.setSpan(new VerticalImageSpan(heart), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(" ").append(String.join(", ", names));
        setText(sb);
    }
}
