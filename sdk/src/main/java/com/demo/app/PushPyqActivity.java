/*
 * Lets a user write a post with pictures and send it to the server. The save button refuses a post
 * with neither text nor pictures, then push compresses each picture to a JPEG and uploads it on a
 * worker thread, joining the returned server paths with commas. repush then sends the text, that
 * path list and the stored user's details in one post. Pictures are chosen in
 * SelectedImageActivity under request code 100, and its result replaces the adapter's list. The
 * dialog created in push stays up until an upload failure or repush's UI callback dismisses it.
 */
package com.demo.app;

import app.media.DownloadProgressDialog;
import app.media.PushImageAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

//多图片压缩上传
public class PushPyqActivity extends AppCompatActivity {
    private final  static String TAG="PushPyqActivity";
    public RecyclerView rv;
    public EditText edit;
    /**
     * Holds the chosen pictures in its public images field; the save handler, launchImage and
     * onActivityResult all read or replace that field.
     */
    public PushImageAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        setContentView(R.layout.sdk_activity_push_pyq);
        rv = findViewById(R.id.rv);
        edit=findViewById(R.id.edit);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = edit.getText().toString();
                ArrayList<ImageData> images = adapter.images;
                // A post is refused only when both parts are empty; the text is not trimmed, so a
                // post of spaces alone still counts as content.
                if (content.isEmpty()&&(images==null|| images.isEmpty())){
                    Toast.makeText(PushPyqActivity.this, "请发表此刻的想法或分享有趣的图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                push(images,content);
            }
        });
        // Assigned after the click listeners are set, which is fine because no click can run
        // before onCreate returns.
        adapter = new PushImageAdapter(this);

        rv.setLayoutManager(new GridLayoutManager(this,3));
        rv.setAdapter(adapter);
    }

    //跳转到选择图片页面
    public void launchImage() {
        Intent intent = new Intent(this,SelectedImageActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<ImageData> images = adapter.images;
        // The current selection goes to the picker under "data" only when it is non-empty; "max"
        // asks it to allow nine.
        if (images!=null&&images.size()>0){
            bundle.putParcelableArrayList("data",images);
        }
        bundle.putInt("max",9);
        intent.putExtras(bundle);
        // Request code 100 must match the check in onActivityResult, or the picked list is never
        // applied.
        startActivityForResult(intent,100);
    }
    //获取图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==100&&resultCode==RESULT_OK){
            ArrayList<ImageData> list = data.getParcelableArrayListExtra("data");
            // The returned list replaces the old one outright rather than being added to it.
            adapter.images=list;
            adapter.notifyDataSetChanged();
        }
    }
    //上传图片
    public void push(final List<ImageData> list, final String content){
        final DownloadProgressDialog dialog = new DownloadProgressDialog(this,"加载中...");

        // With pictures, the upload runs on a new thread; with none, repush is called at once with
        // null urls, so the post carries no "urls" entry.
        if(list!=null&&list.size()>0) {
            dialog.setMessage("上传图片中...");
            dialog.show();

            //上传图片
            new Thread(new Runnable() {
                @Override
                public void run() {
                    StringBuilder stringBuilder = new StringBuilder();
                    int k = 0;
                    boolean ok = true;
                    for (final ImageData image : list) {
                        // A random UUID name under the "img_" external folder keeps each
                        // compressed copy from overwriting another.
                        File f = new File(getExternalFilesDir("img_"), UUID.randomUUID().toString() + ".jpg");
                        try (FileOutputStream fos = new FileOutputStream(f)) {
                            Bitmap bitmap = BitmapFactory.decodeFile(image.path);
                            // decodeFile answers null for a file it cannot read as an image.
                            if (bitmap == null) throw new IOException("cannot decode " + image.path);
                            // Every picture is re-encoded as JPEG at quality 50, whatever its
                            // source format.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            ok = false;
                            break;
                        }
                        // k counts images already handled, so a comma goes between entries only.
                        // With 3 images: "a,b,c".
                        k++;
                        // The server's JSON reply carries the stored path in its "data" field,
                        // which is appended below.
                        String result = HttpUtils.uploadFile(getResources().getString(R.string.host)+"/upload/dynamicImage",new File(f.getAbsolutePath()));
                        Log.d(TAG, "run: "+result);
                        try {
                            JSONObject object = new JSONObject(result);
                            stringBuilder.append(object.getString("data"));
                            if (k<list.size()){
                                stringBuilder.append(",");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ok = false;
                            break;
                        }
                    }
                    // An image that could not be compressed or uploaded stops the post; the screen
                    // stays for a retry, as when the server refuses the post.
                    if (!ok) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(PushPyqActivity.this, "发表失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    // Called from the worker thread; repush starts its own thread and dismisses
                    // the same dialog when done.
                    repush(content,stringBuilder.toString(),dialog);
                }
            }).start();
        }else {
            dialog.show();
            repush(content,null,dialog);
        }

    }
    //发表朋友圈
    public void repush(final String content, final String urls, final DownloadProgressDialog dialog) {
        // Read on the calling thread before the request thread starts, so the thread uses this
        // snapshot.
        final User user = UserUtils.getUser(this);
        //将图片发布到朋友圈
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = getResources().getString(R.string.host)+"/dynamic/add";
                HashMap<String,Object> params = new HashMap<>();
                params.put("content",content);
                if (urls!=null){
                    params.put("urls",urls);
                }
                params.put("userName",user.getNickname());
                params.put("userAvatar",user.getAvatar());
                params.put("userId",user.getId());
                params.put("appId",ApiUtils.data.getId());
                boolean ok = false;
                try {
                    // Success means the reply parses and its "code" is 200; any other code, or a
                    // reply that fails to parse, leaves ok false.
                    ok = new JSONObject(HttpUtils.post(url,params,null)).getInt("code") == 200;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final boolean sent = ok;
                // Set once the server has taken the post; on a failure the screen stays for a retry.
                if (sent) PYQFragment.isSend=true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (!sent) {
                            Toast.makeText(PushPyqActivity.this, "发表失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Finishing first is harmless; the toast still shows because it is queued
                        // with the activity context.
                        finish();
                        Toast.makeText(PushPyqActivity.this, R.string.push_tips, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
