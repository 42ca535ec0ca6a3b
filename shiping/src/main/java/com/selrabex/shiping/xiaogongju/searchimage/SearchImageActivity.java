package com.selrabex.shiping.xiaogongju.searchimage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.R;
import com.selrabex.shiping.folder.myimage.ImageData;
import com.selrabex.shiping.xiaogongju.cropimage.CropImageActivity;
import com.selrabex.shiping.xiaogongju.imagebackground.ImageBackgroundActivity;
import com.selrabex.shiping.xiaogongju.imagetext.ImageTextActivity;
import com.selrabex.shiping.xiaogongju.jiugonggeimage.JiugonggeImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists local images for one selection and opens the image tool of the "type" extra with its
 * "path": 1 crop, 2 background, 3 text, 4 nine-grid (the order of the tools tab's img1..img4).
 */
public class SearchImageActivity extends BaseActivity {

    private int type;
    private ImageView selected;
    private ImageView cha;
    private Adapter adapter;
    private ImageData imageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_image);
        // Defaults to 0, which matches no tool: next then does nothing once an image is selected.
        type = getIntent().getIntExtra("type", 0);
        selected = findViewById(R.id.selected);
        cha = findViewById(R.id.cha);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new Adapter();
        // The preview, its second icon and imageData change together; next reads only imageData.
        adapter.setOnSelectListener(new Adapter.OnSelectListener() {
            @Override
            public void onSelected(ImageData item, int position) {
                Glide.with(thisAct).load(item.getPath()).into(selected);
                cha.setImageResource(R.mipmap.aas);
                imageData = item;
            }
        });
        rv.setAdapter(adapter);
        // Tapping the preview undoes the selection in all three places, so next cannot open an
        // image that is no longer shown.
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.setImageBitmap(null);
                cha.setImageResource(0);
                adapter.clearSelect();
                imageData = null;
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next needs one selected image and only shows a toast without it.
                if (imageData == null) {
                    Toast.makeText(thisAct, "请选择1张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Indexed by type - 1, so this order must stay 1 crop, 2 background, 3 text, 4
                // nine-grid.
                Class<?>[] tools = {CropImageActivity.class, ImageBackgroundActivity.class,
                        ImageTextActivity.class, JiugonggeImageActivity.class};
                // A type outside 1..4, such as the default 0, starts nothing and throws nothing.
                if (type >= 1 && type <= tools.length) {
                    Intent intent = new Intent(v.getContext(), tools[type - 1]);
                    intent.putExtra("path", imageData.getPath());
                    startActivity(intent);
                }
            }
        });
        // Without read permission the grid stays empty; cancelling the dialog closes the screen
        // instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getLoadMedia();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("权限提醒");
            builder.setMessage("温馨提示：使用该功能需要读写存储权限！");
            builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The answer arrives in onRequestPermissionsResult, which loads the images
                    // when granted.
                    ActivityCompat.requestPermissions(thisAct, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads only on exactly one granted result; after a denial the screen stays open with an
        // empty grid.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLoadMedia();
        }
    }

    /** Queries MediaStore's JPEG and PNG images, newest first, off the main thread. */
    public void getLoadMedia() {
        // Queries off the main thread; the adapter is only touched back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ImageData> list = new ArrayList<>();
                // A null projection returns all columns; the two arguments fill the two
                // placeholders, and the newest modified image comes first.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        "mime_type in(?, ?)",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");
                // A null cursor still hands an empty, non-null list to the grid.
                if (cursor != null) {
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    while (cursor.moveToNext()) {
                        ImageData data = new ImageData();
                        data.setPath(cursor.getString(dataIndex));
                        list.add(data);
                    }
                    cursor.close();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setList notifies the grid itself, so no other refresh is needed.
                        adapter.setList(list);
                    }
                });
            }
        }).start();
    }
}
