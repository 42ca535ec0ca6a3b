/*
 * A clickable text span that, depending on type, opens the agreement or privacy page through
 * DialogUtils, and draws its text without an underline.
 */
package com.demo;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.demo.app.DialogUtils;

public class MyClickableSpan extends ClickableSpan {
    public int type;//1 agreement, 2 privacy

    public MyClickableSpan(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        // A type of 1 opens the agreement and 2 opens the privacy page; any other value makes the
        // tap do nothing.
        switch (type) {
            case 1:
                DialogUtils.toAgreement(widget.getContext());
                break;
            case 2:
                DialogUtils.toPrivacy(widget.getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
