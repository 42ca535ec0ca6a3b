package com.demo.app;

import app.media.DownloadProgressDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.demo.HttpUtils;
import com.demo.MyApiUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/** The signed-in user's profile: shows avatar, nickname and phone; edits avatar and nickname. */
public class UserInfoActivity extends AppCompatActivity {
    public ImageView avatar_image;
    public EditText edit_nick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.sdk_activity_user_info);
        // Never null. When nobody is signed in, id is 0 and the text fields are null.
        User user = UserUtils.getUser(this);
        avatar_image = findViewById(R.id.avatar_image);
        edit_nick = findViewById(R.id.edit_nick);
        // The stored avatar is a server path, so the host is prefixed to it.
        Glide.with(this).load(getString(R.string.host) + user.getAvatar()).into(avatar_image);
        edit_nick.setText(user.getNickname());
        ((TextView) findViewById(R.id.phone)).setText(user.getPhoneNumber());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        avatar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserInfoActivity.this, SelectedImageActivity.class);
                // No earlier pick is passed in, so the picker opens with nothing selected.
                intent.putExtra("max", 1);
                startActivityForResult(intent, 100);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a nickname of only spaces is rejected. The registration check does
                // not trim.
                String nick = edit_nick.getText().toString().trim();
                if (TextUtils.isEmpty(nick)) {
                    Toast.makeText(UserInfoActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                update("nickname", nick);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 100 || resultCode != RESULT_OK) return;
        final ArrayList<ImageData> list = data.getParcelableArrayListExtra("data");
        if (list == null || list.size() != 1) return;
        // Shown at once from the local path, before the upload finishes.
        Glide.with(this).load(list.get(0).path).into(avatar_image);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uploads the picked file as it is, without the JPEG re-encoding that
                // RegisterActivity.upload does.
                final String result = HttpUtils.uploadFile(getString(R.string.host) + "/upload/avatarImage", new File(list.get(0).path));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The server path from "data" is saved as the avatar through update. A
                            // bad or missing reply is caught here and shown as an upload failure.
                            update("avatar", new JSONObject(result).getString("data"));
                        } catch (Exception e) {
                            Toast.makeText(UserInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sends one field. On success the "data" object in the reply replaces the stored user, so
     * later getUser calls see the change. If that object is missing, the stored user stays as it
     * was.
     */
    private void update(String key, String value) {
        final DownloadProgressDialog dialog = new DownloadProgressDialog(this, "加载中...");
        dialog.show();
        MyApiUtils.update(this, key, value, new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                dialog.dismiss();
                UserUtils.login(UserInfoActivity.this, result.optJSONObject("data"));
                Toast.makeText(UserInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
                Toast.makeText(UserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
