/*
 * Bottom-anchored, non-cancelable download progress dialog, built on the first show call and
 * reused afterwards. show must run before setProgress or dismiss, because only show creates the
 * dialog and looks up the bar and label views.
 */
package com.demo.app;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ProgressDialog {
    private Context context;
    private View bg_view;
    private TextView loading;
    public AlertDialog dialog;
    public ProgressDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setProgress(final int progress) {
        bg_view.post(new Runnable() {
            @Override
            public void run() {
                loading.setText("正在下载 (" + progress + "%)");
                int width = bg_view.getWidth();
                // The bar moves right by progress percent of its own width; for example, 40 on a
                // 300 px bar shifts it 120 px. Posting to the view lets this be called from any
                // thread and uses the laid-out width.
                float translationX = progress * 0.01F * width;
                bg_view.setTranslationX(translationX);
            }
        });
    }

    public void show() {
        // A later show only re-shows the existing dialog; the window setup and view lookups run
        // only once.
        if(dialog != null) {
            if(!dialog.isShowing()) {
                dialog.show();
            }
            return;
        }

        dialog = new AlertDialog.Builder(context, R.style.sdk_dialog).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 无视内边距
        window.getDecorView().setPadding(0,0,0,0);
        window.setAttributes(params);
        dialog.setContentView(R.layout.sdk_dialog_loading);
        bg_view = dialog.findViewById(R.id.bg_view);
        loading = dialog.findViewById(R.id.loading);
    }
}
