/*
 * Builds the about screen. init wires each row of the bound layout to an action: closing the
 * screen, opening the agreement or privacy dialog through DialogUtils, or launching the feedback
 * or contact activity. It then fills in the version label.
 */
package com.ixvoza.dshipin;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.demo.app.DialogUtils;
import com.king.base.activity.BaseActivity;
import com.ixvoza.dshipin.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {


    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.toAgreement(v.getContext());
            }
        });
        binding.privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.toPrivacy(v.getContext());
            }
        });
        binding.feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is not called here, so this screen stays open under the launched one.
                launch(FeedbackActivity.class).start();

            }
        });
        binding.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(ContactActivity.class).start();
            }
        });
        // Prefixes the installed version name with V, so a version name of 2.2.9 shows as V2.2.9.
        binding.versionTv.setText("V" + AppUtils.getAppVersionName());
    }


}
