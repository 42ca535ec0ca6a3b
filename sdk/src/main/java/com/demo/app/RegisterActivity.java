/*
 * Collects a nickname, phone number, password typed twice and an avatar, then creates the account
 * through MyApiUtils.register. An avatar path must exist before anything else is checked: if
 * avatarUrl is empty, a dialog either sets a default server path or opens the image picker.
 * Picking exactly one image shows it at once and uploads it on a worker thread, where upload
 * stores the server's returned path in avatarUrl. The register button acts only after the
 * agreement checkbox has been toggled on, and after the avatar dialog the user must press it
 * again.
 */
package com.demo.app;

import app.media.DownloadProgressDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.demo.HttpUtils;
import com.demo.MyApiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {
    /**
     * The activity itself, kept so listeners and callbacks can use it as the Context for toasts
     * and dialogs.
     */
    public Activity thisAtv;
    public ImageView checkbox;
    /**
     * Agreement state; starts false and is flipped by each checkbox tap.
     */
    public boolean isSelect;
    public EditText editPhone;
    public EditText editPsw1;
    public EditText editPsw2;
    public EditText edit_nick;
    public ImageView avatar_image;
    /**
     * Last picker result, handed back to the picker so it can open with the current choice.
     */
    public ArrayList<ImageData> list;
    /**
     * Server path of the avatar; empty until the default is chosen or an upload succeeds, and
     * register stops early while it is empty.
     */
    public String avatarUrl;


    //注册
    private void register() {
        String nick =edit_nick.getText().toString();
        String phone=editPhone.getText().toString();
        String password1=editPsw1.getText().toString();
        String password2 = editPsw2.getText().toString();
        if (TextUtils.isEmpty(avatarUrl)){
            AlertDialog.Builder builder = new AlertDialog.Builder(thisAtv);
            builder.setTitle("请选择头像");
            builder.setMessage("如需使用默认头像，请点击使用。");
            builder.setPositiveButton("使用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only sets the path; the dialog closes and register is not rerun, so the
                    // button must be pressed again.
                    avatarUrl="/file/image/avatar/aatx.png";
                }
            });
            builder.setNegativeButton("上传头像", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Opens the picker; the upload after the result fills avatarUrl if it
                    // succeeds.
                    launchImage();
                }
            });
            builder.show();
            return;
        }
        if (TextUtils.isEmpty(nick)) {
            Toast.makeText(thisAtv,"请输入昵称",Toast.LENGTH_SHORT).show();
            return;
        }
        // Length is the only test here: exactly 11 characters are required.
        if (TextUtils.isEmpty(phone)||phone.length()!=11){
            Toast.makeText(thisAtv,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
            return;
        }
        // Matching is checked before length, so "123" typed twice passes this test and is then
        // refused below.
        if (!password1.equals(password2)){
            Toast.makeText(thisAtv,"两次输入密码不正确",Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: "12345" is refused, "123456" is accepted.
        if (password1.length()<6){
            Toast.makeText(thisAtv,"请输入6位或以上的密码",Toast.LENGTH_SHORT).show();
            return;
        }
        final DownloadProgressDialog dialog=new DownloadProgressDialog(thisAtv,"加载中...");
        dialog.show();
        // On success the screen closes so the user can log in; on error the message from the
        // callback is shown and the form stays filled.
        MyApiUtils.register(this,phone, password1,nick,avatarUrl, new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                dialog.dismiss();
                Toast.makeText(thisAtv,"注册成功，请登录",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
                Toast.makeText(thisAtv,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100&&resultCode==RESULT_OK){
            list = data.getParcelableArrayListExtra("data");
            // Only a result of exactly one image is used; an empty or larger list leaves the
            // avatar unchanged.
            if (list!=null&&list.size()==1){
                // The local file is previewed right away, before the upload has finished or even
                // succeeded.
                Glide.with(this).load(list.get(0).path).into(avatar_image);
                final DownloadProgressDialog dialog=new DownloadProgressDialog(thisAtv,"加载中...");
                 dialog.show();
                 new Thread(new Runnable() {
                     @Override
                     public void run() {
                         // File and network work run off the UI thread; avatarUrl is written from
                         // this worker thread inside upload.
                         final boolean uploaded = upload(list.get(0));
                         runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 dialog.dismiss();
                                 // A failed upload leaves avatarUrl as it was, so register still
                                 // asks for an avatar if none was set before.
                                 if (!uploaded) Toast.makeText(thisAtv, "上传失败", Toast.LENGTH_SHORT).show();
                             }
                         });
                     }
                 }).start();
            }
        }
    }
    //跳转到选择图片页面
    public void launchImage() {
        Intent intent = new Intent(RegisterActivity.this,SelectedImageActivity.class);
        Bundle bundle = new Bundle();
        // Asks the picker to allow one image, matching the single-image check in onActivityResult.
        bundle.putInt("max",1);
        if (list!=null&&list.size()>0){
            bundle.putParcelableArrayList("data",list);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent,100);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        thisAtv=this;
        setContentView(R.layout.sdk_activity_register);
        checkbox =findViewById(R.id.checkbox);
        editPhone=findViewById(R.id.edit_phone);
        editPsw1=findViewById(R.id.edit_psw1);
        editPsw2=findViewById(R.id.edit_psw2);
        edit_nick=findViewById(R.id.edit_nick);
        avatar_image=findViewById(R.id.avatar_image);
        try {
            String packageName = getPackageName();
            PackageManager packageManager = this.getPackageManager();
            // The app's own icon fills the avatar view as a placeholder; it does not set
            // avatarUrl.
            Drawable drawable = packageManager.getApplicationIcon(packageName);
            avatar_image.setImageDrawable(drawable);
            avatar_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        avatar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchImage();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.this.finish();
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
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Register runs only once the agreement checkbox is on; otherwise a toast asks the
                // user to tick it.
                if (isSelect) {
                    register();
                } else {
                    Toast.makeText(thisAtv, "请勾选并阅读同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSelect = !isSelect;
                // The image swaps between the ticked and unticked drawables to mirror isSelect.
                checkbox.setImageResource(
                        isSelect ? R.drawable.aaxz :
                                R.drawable.aawxz
                );

            }
        });
    }


    //上传图片，返回是否上传成功
    public boolean upload(ImageData image) {
        // A random UUID name under the "img_" external folder keeps each compressed copy apart.
        File f = new File(getExternalFilesDir("img_"), UUID.randomUUID().toString() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(f)) {
            Bitmap bitmap = BitmapFactory.decodeFile(image.path);
            // decodeFile answers null for a file it cannot read as an image.
            if (bitmap == null) throw new IOException("cannot decode " + image.path);
            // The picture is re-encoded as JPEG at quality 50 before upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Sent to the avatar endpoint; the reply is expected to be JSON with the stored path in
        // "data".
        String result = HttpUtils.uploadFile(getResources().getString(R.string.host)+"/upload/avatarImage",new File(f.getAbsolutePath()));
        try {
            System.out.println(result);
            // The path is stored only when "data" parses; on a JSON error the method falls through
            // to return false and avatarUrl is unchanged.
            avatarUrl = new JSONObject(result).getString("data");
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
