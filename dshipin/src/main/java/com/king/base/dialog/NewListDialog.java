/*
 * Builds and shows a white rounded dialog listing strings as tappable rows, with an optional bold
 * title. Setters on this builder store the title, the listener, a height mode and a row count.
 * createShow then creates and shows the dialog and replaces its content with the layout built in
 * setView. Tapping a row dismisses the dialog and reports that row's index to the listener.
 */
package com.king.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.king.base.R;
import com.king.base.drawable.RoundCornerDrawable;

import java.util.List;

public class NewListDialog extends AlertDialog.Builder {


    /**
     * 1 sizes the list by showListCount, 2 by the list's size; any other value, including the
     * default 0, falls back to a 300 dp list height.
     */
    private int listCountMode;

    /**
     * Read when a row is clicked, so it may be set even after createShow.
     */
    OnDialogSelectPositionListener onDialogSelectPositionListener;

    /**
     * Rows to show in mode 1; zero or a negative value gives the 300 dp fallback.
     */
    private int showListCount;

    private String title;

    public NewListDialog(Context context) {
        super(context, R.style.Dialog);
    }

    /**
     * 选择的事件
     *
     * @param onDialogSelectPositionListener
     * @return
     */
    public NewListDialog setOnDialogSelectPositionListener(OnDialogSelectPositionListener onDialogSelectPositionListener) {
        this.onDialogSelectPositionListener = onDialogSelectPositionListener;
        return this;
    }

    public NewListDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NewListDialog setShowListCount(int showListCount) {
        this.showListCount = showListCount;
        return this;
    }

    /**
     * 列表的模式
     * 1 为固定个数
     * 2 为根据个数变换
     *
     * @param listCountMode
     * @return
     */
    public NewListDialog setListCountMode(int listCountMode) {
        this.listCountMode = listCountMode;
        return this;
    }

    /**
     * Returns this builder rather than the dialog; the content view is set after show() so it
     * replaces the standard AlertDialog content.
     */
    public NewListDialog createShow(List<String> arrayList) {
        AlertDialog alertDialog=create();
        alertDialog.show();
        setView(alertDialog, arrayList);
        return this;
    }

    private void setView(AlertDialog dialog, List<String> list) {

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setBackground(new RoundCornerDrawable(Color.WHITE, dip2px(8)));

        //标题
        if (!TextUtils.isEmpty(title)) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(16);
            textView.setText(title);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(45));
            textView.setLayoutParams(textLayoutParams);
            linearLayout.addView(textView);
        }

        //List
        int scrollViewHeight = 0;
        // Each row is 45 dp; e.g. mode 2 with 4 items at density 2.0 gives 90 px times 4, a 360 px
        // scroll area, and an empty list in mode 2 falls back to 300 dp.
        if (listCountMode == 1) {
            if (showListCount > 0) {
                scrollViewHeight = dip2px(45) * showListCount;
            }
        } else if (listCountMode == 2) {
            if (list.size() > 0) {
                scrollViewHeight = dip2px(45) * list.size();
            }
        }

        if (scrollViewHeight == 0) {
            scrollViewHeight = dip2px(300);
        }

        NestedScrollView scrollView = new NestedScrollView(getContext());
        // The list is a fixed 300 dp wide, and the scroll view lets rows beyond the computed
        // height scroll.
        LinearLayout.LayoutParams scrollLayoutParams = new LinearLayout.LayoutParams(dip2px(300), scrollViewHeight);
        scrollView.setLayoutParams(scrollLayoutParams);
        linearLayout.addView(scrollView);

        LinearLayout centerLinearLayout = new LinearLayout(getContext());
        centerLinearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(centerLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < list.size(); i++) {
            String content = list.get(i);
            TextView textView = new TextView(getContext());
            textView.setTextSize(15);
            textView.setText(content);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(45));
            textLayoutParams.leftMargin = dip2px(15);
            textLayoutParams.rightMargin = dip2px(15);
            textView.setLayoutParams(textLayoutParams);
            centerLinearLayout.addView(textView);
            // Copies the loop index into an effectively final local so the click listener captures
            // this row's index.
            int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before notifying, so the listener runs with the dialog already
                    // closing.
                    dialog.dismiss();
                    if (onDialogSelectPositionListener != null) {
                        onDialogSelectPositionListener.onSelect(position);
                    }
                }
            });

            // Separators go only between rows, never after the last one.
            if (i != list.size() - 1) {
                LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(1));
                lineLayoutParams.leftMargin = dip2px(15);
                lineLayoutParams.rightMargin = dip2px(15);
                View lineView = new View(getContext());
                lineView.setLayoutParams(lineLayoutParams);
                lineView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                centerLinearLayout.addView(lineView);
            }
        }

        dialog.setContentView(linearLayout);
    }

    public int dip2px(float valueDips) {
        final float SCALE = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before truncation; e.g. 45 dp at density 1.5
        // gives 67.5 + 0.5 = 68 px.
        return (int) (valueDips * SCALE + 0.5f);
    }

    public interface OnDialogSelectPositionListener {
        void onSelect(int position);
    }

}
