/*
 * Runs the account settings screen. init gives each row of the bound layout a listener: some open
 * other screens or the agreement and privacy dialogs, one toggles a flag kept in the default MMKV
 * store, and two confirm through a dialog first. Signing out clears the login locally through
 * UserUtils. The delete row goes through logOut, which calls ApiUtils and moves to LoginActivity
 * only when that call succeeds.
 */
package com.ixvoza.dshipin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.demo.app.ApiUtils;
import com.demo.app.DialogUtils;
import com.demo.app.OnCallback;
import com.demo.app.UserInfoActivity;
import com.demo.app.UserUtils;
import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.tencent.mmkv.MMKV;
import com.ixvoza.dshipin.databinding.ActivityAccountSettingBinding;

import java.util.Random;

import org.json.JSONObject;

public class AccountSettingActivity extends BaseActivity<ActivityAccountSettingBinding> {


    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(thisAtv, UserInfoActivity.class);
                startActivity(intent);
            }
        });
        binding.studentInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(AboutActivity.class).start();
            }
        });
        binding.account.setOnClickListener(new View.OnClickListener() {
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
        binding.clear.setOnClickListener(new View.OnClickListener() {
            // This flag lives on the listener instance, so it starts false whenever init builds
            // the listener. After the first tap, later taps show only the short message.
            boolean isClear;
            @Override
            public void onClick(View v) {
                if (isClear) {
                    Toast.makeText(thisAtv, "已清理", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The size is built from two random ints, a whole part of 0 to 49 and a fractional
                // part of 0 to 99 printed without zero padding. Draws of 3 and 5 show 3.5MB, and
                // draws of 3 and 50 show 3.50MB.
                Random r = new Random();
                int megabytes = r.nextInt(50);
                int decimals = r.nextInt(100);
                Toast.makeText(thisAtv, "已清理 " + megabytes + "." + decimals + "MB", Toast.LENGTH_SHORT).show();
                isClear = true;
            }
        });

        binding.gexinghua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored value with false as the default, so the first tap stores true.
                // The image is then set from the new value, so the thumb matches what was written.
                boolean isOn = !MMKV.defaultMMKV().decodeBool("gexinghua", false);
                MMKV.defaultMMKV().encode("gexinghua", isOn);
                binding.bwOn.setImageResource(isOn ? R.mipmap.thumb_on : R.mipmap.thumb_off);
            }
        });
        // Sets the thumb from the stored value when the screen opens, since the listener above
        // updates it only after a tap.
        boolean isOn = MMKV.defaultMMKV().decodeBool("gexinghua", false);
        binding.bwOn.setImageResource(isOn ? R.mipmap.thumb_on : R.mipmap.thumb_off);

        binding.deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(thisAtv);
                builder.setTitle("注销账号");
                builder.setMessage("注销账号将会删除账号的所有信息，确定注销账号？");
                // The button that goes on to logOut is attached as the negative button. The
                // positive button has no listener, so it only closes the dialog.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        logOut();
                    }
                });
                builder.setPositiveButton("取消", null).show();
            }
        });
        binding.icp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://beian.miit.gov.cn");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        binding.outLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(thisAtv);
                builder.setTitle("退出登录");
                builder.setMessage("确定退出登录？");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears the login locally without a server call, then opens LoginActivity
                        // and finishes this screen.
                        UserUtils.outLogin(thisAtv);
                        launch(LoginActivity.class).start();
                        finish();
                    }
                });
                builder.setPositiveButton("取消", null).show();
            }
        });
    }

    /**
     * Shows a loading dialog, then calls ApiUtils.logOut with this activity. Both callbacks
     * dismiss the dialog first. Success opens LoginActivity and finishes this screen; failure
     * stays here and toasts the returned message.
     */
    private void logOut() {
        LoadingDialog dialog = new LoadingDialog(thisAtv);
        dialog.show();
        ApiUtils.logOut(this, new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                dialog.dismiss();
                launch(LoginActivity.class).start();
                finish();
            }

            @Override
            public void onError(String message) {
                dialog.dismiss();
                Toast.makeText(thisAtv, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
