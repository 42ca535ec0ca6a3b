/*
 * Wires the buttons of one screen. Two open FeedbackActivity and QuanxiankActivity, one opens
 * AccountSettingActivity or LoginActivity depending on the stored user, and two show dialogs built
 * from layouts. Each dialog is created inside its click handler, so every tap builds a new one.
 */
package com.ixvoza.dshipin.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.demo.app.ConfigUtils;
import com.demo.app.LoginActivity;
import com.demo.app.UserUtils;
import com.king.base.fragment.BaseFragment;
import com.ixvoza.dshipin.AccountSettingActivity;
import com.ixvoza.dshipin.R;
import com.ixvoza.dshipin.databinding.FragmentDaolanBinding;

public class DaolanFragment extends BaseFragment<FragmentDaolanBinding> {

    @Override
    public void init() {
        binding.feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(FeedbackActivity.class).start();
            }
        });

        binding.quanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(QuanxiankActivity.class).start();
            }
        });

        binding.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user id of 0 sends the tap to LoginActivity and returns before account
                // settings are launched; any other id goes straight to AccountSettingActivity.
                if(UserUtils.getUser(thisAtv).getId() == 0){
                    startActivity(new Intent(thisAtv,LoginActivity.class));
                    return;
                }
                launch(AccountSettingActivity.class).start();
            }
        });

        binding.quanxian2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = new AlertDialog.Builder(thisAtv,R.style.Dialog).create();
                // setContentView comes after show() because AlertDialog installs its own layout
                // when it is first shown, which would replace a content view set earlier.
                dialog.show();
                dialog.setContentView(R.layout.dialog_quanxian);
                // The buttons can be found only after setContentView has put dialog_quanxian in
                // place; before that, findViewById returns null. btn1 only closes the dialog.
                dialog.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent=new Intent();
                        // This settings action with a package URI built from this app's package
                        // name opens the system app-details page for this app. The dialog is
                        // closed before that page is started.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package",thisAtv.getPackageName(),  null));
                        startActivity(intent);
                    }
                });
            }
        });
        binding.quanxian3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = new AlertDialog.Builder(thisAtv,R.style.Dialog).create();
                dialog.show();
                dialog.setContentView(R.layout.dialog_cehui);
                dialog.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // ConfigUtils stores isFirst as false before finish() is called, so the
                        // flag is already changed when the screen closes. In this dialog, btn2
                        // only closes it.
                        ConfigUtils.put(v.getContext(),"isFirst",false);
                        finish();
                    }
                });
                dialog.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
