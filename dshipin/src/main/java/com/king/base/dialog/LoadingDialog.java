package com.king.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.king.base.R;
import com.king.base.drawable.RoundCornerDrawable;
import com.king.base.utils.DpUtils;

/**
 * An indeterminate "loading" panel; dismiss() may be called from any thread.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // R.style.Dialog styles the window, while the white rounded panel is drawn by the layout
        // itself.
        super(context, R.style.Dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The 20 dp padding and 8 dp corner radius are converted to px at the screen density.
        int padding = DpUtils.dp2px(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackground(new RoundCornerDrawable(Color.WHITE, DpUtils.dp2px(8)));
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        // The label is fixed, and no setter changes it.
        textView.setText("加载中...");
        textView.setTextColor(Color.BLACK);
        layout.addView(textView);
        setContentView(layout);
    }
}
