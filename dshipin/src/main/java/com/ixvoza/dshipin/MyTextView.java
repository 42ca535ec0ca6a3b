/*
 * Label that, whenever it is given a SpannableString, swaps in a fixed consent sentence with two
 * clickable, red, non-underlined links. One link opens the user agreement and the other the
 * privacy policy. Plain strings pass through unchanged.
 */
package com.ixvoza.dshipin;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.demo.app.DialogUtils;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only the type of the incoming text is checked. Its content is dropped and replaced by
        // the fixed sentence. To trigger this branch, callers must pass a SpannableString.
        if (text instanceof SpannableString) {
            SpannableString spanString = new SpannableString("我已阅读并同意《用户协议》和《隐私政策》");
            // Range 7 to 13 covers the first bracketed title, characters 7 through 12 including
            // both brackets, since the end index is exclusive.
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    DialogUtils.toAgreement(view.getContext());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Leaving out the super call drops ClickableSpan's default colour and
                    // underline, so the red ForegroundColorSpan below sets the link colour.
                    ds.setUnderlineText(false);
                }
            }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Range 14 to 20 covers the second bracketed title, ending at the last character of
            // the 20-character string.
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    DialogUtils.toPrivacy(view.getContext());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ec2727")), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ec2727")), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(spanString, type);
        } else {
            super.setText(text, type);
        }
    }

}
