/*
 * A feedback screen: it checks that the text box is not empty, then shows a loading dialog for 500
 * ms and closes itself.
 */
package com.ixvoza.dshipin.ui;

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
            public void onClick(View view) {
                finish();
            }
        });
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box shows a toast and returns, so no dialog appears and the screen
                // stays open.
                if(binding.edit.getText().length() == 0){
                    Toast.makeText(thisAtv,"请输入你需要反馈的问题",Toast.LENGTH_SHORT).show();
                    return;
                }

                LoadingDialog dialog = new LoadingDialog(thisAtv);
                dialog.show();
                // postDelayed on the clicked view runs the dismiss and finish on the main thread
                // after 500 ms. The dialog is dismissed before finish so it closes along with the
                // screen.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        finish();
                    }
                },500);
            }
        });
    }
}
