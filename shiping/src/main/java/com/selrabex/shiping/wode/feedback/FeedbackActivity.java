package com.selrabex.shiping.wode.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.R;
import com.selrabex.shiping.dialog.Loading;

/**
 * Feedback form: an empty text is refused with a toast; otherwise a short loading state, then
 * the screen closes. Nothing is sent.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EditText edit = findViewById(R.id.edit);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces is refused as well.
                if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                    Toast.makeText(thisAct, "请输入你需要反馈的问题", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading dialog is shown for 500 ms and no request is made in that time.
                Loading loading = new Loading(thisAct, "提交中");
                loading.show();
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Dismiss comes before finish so the dialog is not left open on a finished
                        // activity.
                        loading.dismiss();
                        finish();
                    }
                }, 500);
            }
        });
    }
}
