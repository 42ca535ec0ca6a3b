package com.selrabex.shiping.xiaogongju.jiugonggeimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.dialog.Loading;
import com.selrabex.shiping.dialog.Success;
import com.selrabex.shiping.tools.BitmapUtils;

import java.io.File;

/**
 * Screen that shows the centre square of the image from the "path" extra, then saves it split
 * into a 3x3 grid: nine PNGs, numbered 1 to 9 row by row.
 */
public class JiugonggeImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiugongge_image);
        String path = getIntent().getStringExtra("path");
        ImageView image = findViewById(R.id.image);
        findViewById(R.id.back).setOnClickListener((v) -> {
            finish();
        });
        findViewById(R.id.save).setOnClickListener((v) -> {
            Loading loading = new Loading(thisAct, "图片九宫格");
            loading.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The file is decoded at full size, not taken from the Glide preview.
                    Bitmap src = BitmapFactory.decodeFile(path);
                    // side is a third of the shorter edge, rounded down. For a 1000x700 image,
                    // side = 233, the square is 699x699, left = (1000 - 699) / 2 = 150 and top =
                    // 0.
                    int side = Math.min(src.getWidth(), src.getHeight()) / 3;
                    int left = (src.getWidth() - side * 3) / 2;
                    int top = (src.getHeight() - side * 3) / 2;
                    // All nine files share one timestamp prefix, named time_1 to time_9.
                    long time = System.currentTimeMillis();
                    for (int i = 0; i < 9; i++) {
                        // i % 3 is the column and i / 3 the row, so i = 5 is row 1, column 2.
                        Bitmap tile = Bitmap.createBitmap(src, left + i % 3 * side, top + i / 3 * side, side, side);
                        BitmapUtils.saveBitmap(new File(PathConfig.getInstance().getImage(), time + "_" + (i + 1) + ".png"), tile);
                    }
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            loading.dismiss();
                            new XPopup.Builder(thisAct)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(new Success(thisAct, "我的图片")).show();
                        }
                    });
                }
            }).start();
        });
        Glide.with(thisAct).load(path).into(image);
    }
}
