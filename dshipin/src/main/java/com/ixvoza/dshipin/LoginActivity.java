/*
 * Logs a user in with phone and password after they tick the agreement box. The checkbox handler
 * flips isSelect and swaps its icon, and the submit button calls login only while isSelect is
 * true; otherwise it shows a toast asking for consent. login shows a loading dialog and calls
 * ApiUtils.login. On success it closes this screen, opens MainActivity and stores false under the
 * MMKV key "gexinghua"; on error it shows the returned message.
 */
package com.ixvoza.dshipin;

import android.view.View;
import android.widget.Toast;

import com.demo.app.ApiUtils;
import com.demo.app.DialogUtils;
import com.demo.app.OnCallback;
import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.tencent.mmkv.MMKV;
import com.ixvoza.dshipin.databinding.ActivityLoginBinding;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    @Override
    public void init() {
        binding.register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(RegisterActivity.class).start();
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
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect) {
                    login();
                } else
                    Toast.makeText(thisAtv, "请勾选并阅读同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
            }
        });
        binding.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = !isSelect;
                if (isSelect) {
                    binding.checkbox.setImageResource(R.mipmap.check_box_login_checked);
                } else {
                    binding.checkbox.setImageResource(R.mipmap.check_box_login_normal);
                }
            }
        });
    }

    /**
     * The flag starts false, so login is blocked until the checkbox is tapped once, and each
     * further tap toggles it.
     */
    boolean isSelect;

    private void login() {
        // Both fields are passed as typed, with no empty or format check before the call.
        String phoneStr = binding.editPhone.getText().toString();
        String passwordStr = binding.editPsw1.getText().toString();
        LoadingDialog dialog = new LoadingDialog(thisAtv);
        dialog.show();
        ApiUtils.login(this,phoneStr,passwordStr, new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dialog.dismiss();
                Toast.makeText(thisAtv,"登录成功",Toast.LENGTH_SHORT).show();
                // finish only marks the screen to close, so the launch and the MMKV write on the
                // following lines still run.
                finish();
                launch(MainActivity.class).start();
                MMKV.defaultMMKV().encode("gexinghua",false);
            }

            @Override
            public void onError(String error) {
                dialog.dismiss();
                Toast.makeText(thisAtv,error,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
