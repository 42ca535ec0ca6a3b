/*
 * Sign-up screen. A checkbox toggles a consent flag that gates the submit button. On submit, the
 * phone number and passwords are checked locally before ApiUtils.register is called. A loading
 * dialog covers the request and is closed on both success and error. On success the screen
 * finishes.
 */
package com.ixvoza.dshipin;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.demo.app.ApiUtils;
import com.demo.app.DialogUtils;
import com.demo.app.OnCallback;
import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.ixvoza.dshipin.databinding.ActivityRegisterBinding;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {
    /**
     * Starts false, so the user must tap the checkbox at least once before register can run.
     */
    boolean isSelect;

    @Override
    public void init() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect) {
                    register();
                } else {
                    Toast.makeText(thisAtv, "请勾选并阅读同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the checkbox image are flipped together, so the icon always shows
                // the current state.
                isSelect = !isSelect;
                if (isSelect) {
                    binding.checkbox.setImageResource(R.mipmap.check_box_login_checked);
                } else {
                    binding.checkbox.setImageResource(R.mipmap.check_box_login_normal);
                }
            }
        });
    }

    private void register() {
        String phone = binding.editPhone.getText().toString();
        String psw1 = binding.editPsw1.getText().toString();
        String psw2 = binding.editPsw2.getText().toString();
        // Checks run in order (phone format, then matching passwords, then length), and the first
        // failure shows its toast and stops. An empty password matches itself but fails the length
        // check.
        if (!RegexUtils.isMobileExact(phone)) {
            Toast.makeText(thisAtv, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!psw1.equals(psw2)) {
            Toast.makeText(thisAtv, "两次输入密码不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // Six characters is the minimum; a five-character password is rejected here even when both
        // fields match.
        if (psw1.length() < 6) {
            Toast.makeText(thisAtv, "请输入6位或以上的密码", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog dialog = new LoadingDialog(thisAtv);
        dialog.show();
        // The display name sent is a fixed prefix followed by the phone number.
        ApiUtils.register(this, phone, psw1, "手机用户_" + phone, new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                dialog.dismiss();
                Toast.makeText(thisAtv, "注册成功，请登录", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
                Toast.makeText(thisAtv, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
