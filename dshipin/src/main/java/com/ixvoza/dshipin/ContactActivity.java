/*
 * Screen with two actions: the back control closes it, and the copy control puts the text of the
 * string resource R.string.qq on the system clipboard and then shows a short toast confirming the
 * copy.
 */
package com.ixvoza.dshipin;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ClipboardUtils;
import com.king.base.activity.BaseActivity;
import com.ixvoza.dshipin.databinding.ActivityContactBinding;

public class ContactActivity extends BaseActivity<ActivityContactBinding> {

    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resource is read on each tap, so the copied text follows the current
                // resource configuration.
                ClipboardUtils.copyText(getResources().getString(R.string.qq));
                Toast.makeText(thisAtv, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
