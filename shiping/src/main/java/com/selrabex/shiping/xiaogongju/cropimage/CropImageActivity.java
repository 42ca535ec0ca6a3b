/*
 * Opens the image named by the Intent's "path" extra with Glide and shows it in an ImageView. It
 * keeps the full bitmap in a field, then places a crop box over the image, inset by 20dp. When
 * Save is pressed, a background thread maps the box from view pixels to bitmap pixels and cuts out
 * that region. It writes the region as a PNG and returns to the UI thread to close the loading
 * dialog and show a success popup.
 */
package com.selrabex.shiping.xiaogongju.cropimage;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.lxj.xpopup.XPopup;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.dialog.Loading;
import com.selrabex.shiping.dialog.Success;
import com.selrabex.shiping.tools.BitmapUtils;
import com.pritaro.subtitles.DensityUtil;

import java.io.File;

public class CropImageActivity extends BaseActivity {

    private static final String TAG = "CropImageActivity";

    /**
     * Holds the crop box: setCropRect places it once the image is laid out, and getCropRect reads
     * it when saving.
     */
    CropImageView sticker_layout;
    View vd_layout;
    ImageView image ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        sticker_layout = findViewById(R.id.sticker_layout);
        vd_layout = findViewById(R.id.vd_layout);
        image = findViewById(R.id.image);

        findViewById(R.id.back).setOnClickListener((v) -> {
            finish();
        });
        findViewById(R.id.save).setOnClickListener((v) -> {
            // Nothing to crop until Glide has delivered the image.
            if (drawable == null) {
                return;
            }
            Loading loading = new Loading(thisAct,"图片裁剪") ;
            loading.show();
            // Cropping and writing the file run off the main thread. The finish step is posted
            // through the clicked view, so the dialogs are touched only on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //获取裁剪的区域
                    RectF cropRect = sticker_layout.getCropRect();

                    int imageWidth = image.getWidth();
                    int imageHeight = image.getHeight();
                    int bitmapWidth = drawable.getBitmap().getWidth();
                    int bitmapHeight = drawable.getBitmap().getHeight();

                    // Scales view pixels to bitmap pixels: a 2000px-wide bitmap shown in a
                    // 1000px-wide view gives a widthRatio of 2, so a box left of 100 becomes x =
                    // 200.
                    float widthRatio = (float) bitmapWidth / imageWidth;
                    float heightRatio = (float) bitmapHeight / imageHeight;

                    int x =  (int) (cropRect.left * widthRatio);
                    // The ImageView's top is subtracted so the vertical offset counts from the
                    // image's top edge before scaling.
                    int y =  (int) ((cropRect.top - image.getTop()) * heightRatio);
                    float width = cropRect.width() * widthRatio;
                    float height = cropRect.height() * heightRatio;

                    // Shrinks the height to the rows left below y: with a bitmap 3000 tall, y =
                    // 2500 and height = 600, height becomes 500.
                    if (y + height > drawable.getBitmap().getHeight()){
                        height = drawable.getBitmap().getHeight() - y;
                    }
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getBitmap(), x, y, (int) width, (int) height);
                    // Named by the current time in milliseconds, so each save goes to a new file
                    // in the configured image folder.
                    File file = new File(PathConfig.getInstance().getImage(),System.currentTimeMillis()+".png");
                    BitmapUtils.saveBitmap(file, bitmap);
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            loading.dismiss();
                            new XPopup.Builder(thisAct)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(new Success(thisAct,"我的图片")).show();
                        }
                    });
                }
            }).start();
        });

        // The value is handed straight to Glide as the load source.
        String stringExtra = getIntent().getStringExtra("path");

        Glide.with(thisAct).asBitmap().load(stringExtra).into(new ImageViewTarget<Bitmap>(image) {
            @Override
            protected void setResource(Bitmap resource) {
                image.setImageBitmap(resource);
                // Kept for the save thread, which crops the full-resolution bitmap rather than the
                // scaled view; asBitmap gives a GIF's first frame too.
                drawable = new BitmapDrawable(getResources(), resource);
                // Deferred with post so the sizes below are read on a later UI-thread pass, not
                // inside setResource.
                image.post(new Runnable() {
                    @Override
                    public void run() {
                        int inputW = image.getWidth();
                        int inputH = image.getHeight();

                        int outputW = sticker_layout.getWidth();
                        int outputH = sticker_layout.getHeight();

                        int padding = DensityUtil.dip2px(thisAct, 20);
                        //通过input和output大小算出裁剪区
                        RectF rectF = new RectF();
                        // Centres the box over the image, inset by the padding. For example, with
                        // an output width of 1080, an input width of 1000 and 60px of padding,
                        // left = 60 + 40 = 100 and right = 100 + 1000 - 120 = 980.
                        rectF.left = padding + (outputW - inputW) / 2f;
                        rectF.top = padding + (outputH - inputH) / 2f;
                        rectF.right = rectF.left + inputW - 2 * padding;
                        rectF.bottom = rectF.top + inputH - 2 * padding;

                        sticker_layout.setCropRect(rectF);
                    }
                });
            }
        });
    }

    /**
     * Set by the Glide callback on the UI thread and read by the save thread; it stays null until
     * the first bitmap arrives.
     */
    BitmapDrawable drawable ;
}
