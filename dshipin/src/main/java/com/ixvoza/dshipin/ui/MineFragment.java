/*
 * Wires the profile page: feedback, agreement and privacy links, a stored on/off toggle, account
 * deletion and sign-out. The toggle's state lives in MMKV's default instance under the key
 * "gexinghua". That key is read on init and on every tap, so the icon follows the stored value.
 * Deletion and sign-out each ask for confirmation first. Deletion goes through logOut, which calls
 * ApiUtils.logOut behind a loading dialog and leaves for the login screen only on success.
 * Sign-out clears the local login with UserUtils.outLogin and goes straight to the login screen.
 */
package com.ixvoza.dshipin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.demo.app.ApiUtils;
import com.demo.app.DialogUtils;
import com.demo.app.OnCallback;
import com.demo.app.UserUtils;
import com.king.base.dialog.LoadingDialog;
import com.king.base.fragment.BaseFragment;
import com.tencent.mmkv.MMKV;
import com.ixvoza.dshipin.LoginActivity;
import com.ixvoza.dshipin.R;
import com.ixvoza.dshipin.databinding.FragmentMineBinding;

import org.json.JSONObject;

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    @Override
    public void init() {
        binding.feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(FeedbackActivity.class).start();
            }
        });

        binding.xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.toAgreement(v.getContext());
            }
        });
        binding.yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.toPrivacy(v.getContext());
            }
        });

        binding.gexinghua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing key reads as false, as in the initial display below.
                boolean gexinghua =! MMKV.defaultMMKV().decodeBool("gexinghua", false);
                // The value is stored before the icon changes, so storage and display stay in
                // step; from the default, two taps go false, true, false.
                MMKV.defaultMMKV().encode("gexinghua", gexinghua);
                binding.bwOn.setImageResource(gexinghua ? R.mipmap.thumb_on : R.mipmap.thumb_off);
            }
        });
        // The first icon is read from storage, so it shows the saved choice each time the page is
        // built.
        boolean isOn = MMKV.defaultMMKV().decodeBool("gexinghua", false);
        binding.bwOn.setImageResource(isOn ? R.mipmap.thumb_on : R.mipmap.thumb_off);

        binding.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(thisAtv);
                builder.setTitle("\u6ce8\u9500\u8d26\u53f7");
                builder.setMessage("\u6ce8\u9500\u8d26\u53f7\u5c06\u4f1a\u5220\u9664\u8d26\u53f7\u7684\u6240\u6709\u4fe1\u606f\uff0c\u786e\u5b9a\u6ce8\u9500\u8d26\u53f7\uff1f");
                // The negative button carries the action that runs logOut; the positive button,
                // with a null listener, only closes the dialog.
                builder.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        logOut();
                    }
                });
                builder.setPositiveButton("\u53d6\u6d88", null);
                builder.show();
            }
        });

        binding.out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(thisAtv);
                builder.setTitle("\u9000\u51fa\u767b\u5f55");
                builder.setMessage("\u786e\u5b9a\u9000\u51fa\u767b\u5f55\uff1f");
                builder.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Steps run in this order: clear the local login, open the login screen,
                        // then call finish.
                        UserUtils.outLogin(thisAtv);
                        launch(LoginActivity.class).start();
                        finish();
                    }
                });
                builder.setPositiveButton("\u53d6\u6d88", null);
                builder.show();
            }
        });
    }

    //注销账号
    private void logOut() {
        // The dialog is shown before the request and dismissed in both callbacks, so it closes
        // whatever the outcome.
        LoadingDialog loadingDialog = new LoadingDialog(thisAtv);
        loadingDialog.show();
        ApiUtils.logOut(getActivity(), new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                loadingDialog.dismiss();
                // Only a successful call moves the user to the login screen; on error the page
                // stays and the callback's message is shown as a toast.
                launch(LoginActivity.class).start(); finish();
            }
            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
                Toast.makeText(thisAtv, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
