// Stand-in for the Imaging library's me.minetsh.imaging.IMGEditActivity (UI built in code): shows
// the image of extra IMAGE_URI (a Uri or a path), turns it a quarter each tap on "旋转"
// (android.R.id.button3), and on "完成" (android.R.id.button1) saves it to extra IMAGE_SAVE_PATH
// and finishes with RESULT_OK; "取消" (android.R.id.button2) finishes without saving.
package me.minetsh.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IMGEditActivity extends Activity {
    private static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    private static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    private Bitmap bitmap;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object source = getIntent().getExtras() == null ? null : getIntent().getExtras().get(EXTRA_IMAGE_URI);
        try (InputStream in = source instanceof Uri
                ? getContentResolver().openInputStream((Uri) source)
                : new FileInputStream(String.valueOf(source))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            Toast.makeText(this, "图片打开失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(this);
        image.setId(android.R.id.icon);
        image.setImageBitmap(bitmap);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        addButton(bar, android.R.id.button2, "取消").setOnClickListener(v -> finish());
        addButton(bar, android.R.id.button3, "旋转").setOnClickListener(v -> {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            image.setImageBitmap(bitmap);
        });
        addButton(bar, android.R.id.button1, "完成").setOnClickListener(v -> save());
        root.addView(bar);
        setContentView(root);
    }

    private Button addButton(LinearLayout bar, int id, String text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void save() {
        String path = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        boolean saved = false;
        if (path != null) {
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try (OutputStream out = new FileOutputStream(path)) {
                saved = bitmap.compress(format, 95, out);
            } catch (IOException e) {
                saved = false;
            }
        }
        if (!saved) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
