/*
 * Shows a waiting dialog with a message in a square window sized from the display width, and it
 * cannot be cancelled unless the four-argument constructor says so. The message view exists only
 * after onCreate has run, when the dialog is first shown. setMessage and dismiss both go through
 * that view's post queue, so they run on the UI thread in the order they were called.
 */
package com.selrabex.shiping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.selrabex.shiping.R;

public class Loading extends Dialog {

    TextView tv_loading;

    private String mMessage;

    private boolean mCancelable;

    public Loading(Context context, String message) {
        // Uses the LoadingDialog style and makes the dialog non-cancelable.
        this(context, R.style.LoadingDialog, message, false);
    }

    public Loading(Context context, int theme, String message, boolean cancelable) {
        super(context, theme);
        mMessage = message;
        mCancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_loading);

        //设置dialog的宽高为屏幕的1/3
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width / 3;
        // Height copies the width so the window is square; a 1080-pixel-wide display gives a 360
        // by 360 window.
        layoutParams.height = layoutParams.width;
        getWindow().setAttributes(layoutParams);

        setCancelable(mCancelable);

        // tv_loading stays null until this runs, so setMessage needs the dialog to have been shown
        // first.
        tv_loading = this.findViewById(R.id.tv_loading);
        tv_loading.setText(mMessage);
    }

    //提供设置提示语的方法
    public void setMessage(final String message) {
        // The new text is stored before the view update is queued.
        mMessage = message;
        tv_loading.post(new Runnable() {
            @Override
            public void run() {
                tv_loading.setText(message);
            }
        });
    }

    @Override
    public void dismiss() {
        // A dialog never shown has no view to queue on, and nothing to dismiss.
        if (tv_loading == null) {
            super.dismiss();
            return;
        }
        // Queuing the dismiss behind earlier setMessage posts lets those text updates run before
        // the dialog closes.
        tv_loading.post(new Runnable() {
            @Override
            public void run() {
                Loading.super.dismiss();
            }
        });
    }
}
