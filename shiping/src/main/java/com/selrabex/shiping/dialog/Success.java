/*
 * XPopup popup view that inflates the save-success layout and, once created, puts the text given
 * to its constructor into the layout's tv view.
 */
package com.selrabex.shiping.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.selrabex.shiping.R;

public class Success extends BasePopupView {

    String text;

    public Success(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv = findViewById(R.id.tv);
        tv.setText(text);
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.dialog_save_success;
    }
}
