/*
 * Shows the image file named by the "path" intent extra, decoded at full size into a Bitmap, and
 * closes when the back view is tapped.
 */
package com.selrabex.shiping.folder.showimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.R;

public class ShowImageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        String path = getIntent().getStringExtra("path");
        // decodeFile returns null when the file is missing or can't be decoded as an image, which
        // leaves the ImageView empty.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
