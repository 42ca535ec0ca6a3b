/*
 * An EditText that can append an image shown in place of a bracketed text code.
 */
package com.king.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FaceEditText extends AppCompatEditText {


    public FaceEditText(Context context) {
        this(context,null);
    }

    public FaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Appends at the end, not at the cursor. With text "hi" and ch "ok", "[ok]" fills indexes 2 to
     * 6, and the ImageSpan covers exactly that range, so the image shows while the text keeps the
     * code.
     */
    public void putFace(Bitmap b, String ch) {
        String faceText = "[" + ch + "]";
        Editable editable=getText();
        int index=editable.length();
        editable.append(faceText);
        ImageSpan imageSpan = new ImageSpan(getContext(), b);
        editable.setSpan(imageSpan, index, index + faceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
