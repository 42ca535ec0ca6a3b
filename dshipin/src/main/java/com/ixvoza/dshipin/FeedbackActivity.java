/*
 * Collects feedback on one screen. The back control closes it, a picker sets a category label from
 * four fixed choices, and the submit button checks that the text box is not empty. A non-empty
 * submit shows a loading dialog for 500 ms and then closes the screen. The entered text and the
 * chosen category are only displayed; this code never reads them again.
 */
package com.ixvoza.dshipin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.ixvoza.dshipin.databinding.ActivityFeedbackBinding;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog callback indexes this array with which, the position of the tapped
                // row (0 to 3), and copies that label into otherTv.
                String[] items = {"系统使用", "改进建议", "系统异常", "其他建议"};
                new AlertDialog.Builder(thisAtv).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.otherTv.setText(items[which]);
                    }
                }).create().show();
            }
        });

        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, so whitespace passes; a single space has length 1
                // and goes on to the loading step.
                if(binding.edit.getText().length() == 0){
                    Toast.makeText(thisAtv,"请输入您的宝贵意见",Toast.LENGTH_SHORT).show();
                    return;
                }
                LoadingDialog dialog = new LoadingDialog(thisAtv);
                dialog.show();
                // Posting through the button's view runs the runnable on the UI thread after 500
                // ms, and the dialog is dismissed before finish so it does not outlive the screen
                // that showed it.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        finish();
                    }
                }, 500);
            }
        });

    }
}
