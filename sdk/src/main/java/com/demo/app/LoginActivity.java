package com.demo.app;

import app.media.DownloadProgressDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.MyApiUtils;

import org.json.JSONObject;

/** The SDK's login screen: phone, password and the agreement tick. */
public class LoginActivity extends AppCompatActivity {
    /** Run once after the next successful login instead of closing the screen. */
    public static LoginCallback loginCallback;
    public ImageView checkbox;
    /**
     * Starts false, so the agreement must be ticked again on every visit to this screen.
     */
    public boolean isSelect;
    public EditText editPhone;
    public EditText editPsw1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.sdk_activity_login);
        checkbox = findViewById(R.id.checkbox);
        editPhone = findViewById(R.id.edit_phone);
        editPsw1 = findViewById(R.id.edit_psw1);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.toAgreement(view.getContext());
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.toPrivacy(view.getContext());
            }
        });
        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSelect = !isSelect;
                // The image is the only visible sign of isSelect and is swapped only here.
                checkbox.setImageResource(isSelect ? R.drawable.aaxz : R.drawable.aawxz);
            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    private void login() {
        String phone = editPhone.getText().toString();
        String password = editPsw1.getText().toString();
        // Only the length is checked: any input of exactly 11 characters passes.
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked last, so a bad phone number or empty password is reported before a missing tick.
        if (!isSelect) {
            Toast.makeText(this, "请勾选并阅读同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
            return;
        }
        final DownloadProgressDialog dialog = new DownloadProgressDialog(this, "加载中...");
        dialog.show();
        MyApiUtils.login(this, phone, password, new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                dialog.dismiss();
                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                // The static callback is taken and cleared before it runs, so it fires once, and a
                // callback set inside onLogin is kept for the next login.
                LoginCallback callback = loginCallback;
                loginCallback = null;
                if (callback != null) {
                    callback.onLogin(LoginActivity.this);
                } else {
                    // Without a callback the screen just closes.
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                // The dialog closes on error; msg is not shown here.
                dialog.dismiss();
            }
        });
    }
}
