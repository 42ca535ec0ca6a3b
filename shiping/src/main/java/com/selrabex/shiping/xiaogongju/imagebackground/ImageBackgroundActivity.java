/*
 * Lets the user put the image from the "path" extra on a coloured, padded background and save the
 * result as a PNG. The container vv holds the image; its background colour comes from one of eight
 * swatches and its padding from a seek bar, and two tabs switch which of these controls is
 * visible. Save renders vv, padding and background included, into a bitmap and writes it to the
 * image folder.
 */
package com.selrabex.shiping.xiaogongju.imagebackground;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.dialog.Success;
import com.selrabex.shiping.tools.BitmapUtils;
import com.pritaro.subtitles.DensityUtil;

import java.io.File;

public class ImageBackgroundActivity extends BaseActivity implements View.OnClickListener {
    ImageView image;
    HorizontalScrollView hori_layout;
    FrameLayout seek_layout;
    TextView colorTab, paddingTab;
    /**
     * Container behind the image; its padding and background form the frame that gets saved.
     */
    View vv;
    SeekBar seek_bar;
    /**
     * ids and colors are parallel: the swatch at ids[i] applies colors[i], so both arrays must
     * keep the same length and order.
     */
    int[] ids = new int[]{R.id.v1, R.id.v2, R.id.v3, R.id.v4, R.id.v5, R.id.v6, R.id.v7, R.id.v8};
    int[] colors = new int[]{
            Color.parseColor("#E0269E"),
            Color.parseColor("#EF4C4C"),
            Color.parseColor("#85C730"),
            Color.parseColor("#34D6B9"),
            Color.parseColor("#4E86E6"),
            Color.parseColor("#5B41D5"),
            Color.parseColor("#A541BD"),
            Color.parseColor("#F1F1F1"),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_background);
        vv = findViewById(R.id.vv);
        hori_layout = findViewById(R.id.hori_layout);
        seek_bar = findViewById(R.id.seek_bar);
        seek_layout = findViewById(R.id.seek_layout);
        image = findViewById(R.id.image);
        colorTab = findViewById(R.id.selected_all);
        paddingTab = findViewById(R.id.bili);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each save gets a new timestamped file name, so repeated saves produce separate
                // PNGs.
                File file = new File(PathConfig.getInstance().getImage(), System.currentTimeMillis() + ".png");
                // Captures vv rather than image so the chosen padding and colour appear in the
                // output.
                Bitmap b = BitmapUtils.getBitmapForView(vv, 0.0F);

                BitmapUtils.saveBitmap(file, b);
                new XPopup.Builder(thisAct)
                        .isDestroyOnDismiss(true)
                        .asCustom(new Success(thisAct, "我的图片")).show();

            }
        });


        // Colour tab highlights itself, greys the other tab, and shows the swatch strip instead of
        // the padding slider.
        colorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paddingTab.setTextColor(Color.parseColor("#777777"));
                colorTab.setTextColor(Color.BLACK);

                colorTab.setBackgroundResource(R.drawable.jindutiao);
                paddingTab.setBackgroundResource(R.drawable.bg_f1f1f1);

                hori_layout.setVisibility(View.VISIBLE);
                seek_layout.setVisibility(View.GONE);
            }
        });

        // Padding tab mirrors the colour tab, swapping the highlight and showing the slider
        // instead of the swatches.
        paddingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorTab.setTextColor(Color.parseColor("#777777"));
                paddingTab.setTextColor(Color.BLACK);
                colorTab.setBackgroundResource(R.drawable.bg_f1f1f1);
                paddingTab.setBackgroundResource(R.drawable.jindutiao);
                hori_layout.setVisibility(View.GONE);
                seek_layout.setVisibility(View.VISIBLE);
            }
        });
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The slider value is read as dp and converted to pixels, then applied equally on
                // all four sides; for example progress 10 gives the same 10 dp inset on every
                // edge.
                int padding = DensityUtil.dip2px(thisAct, i);
                vv.setPadding(padding, padding, padding, padding);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The activity itself handles every swatch click, resolved by index in onClick.
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(this);
        }

        String stringExtra = getIntent().getStringExtra("path");
        // Glide loads the image from the path into image without blocking onCreate.
        Glide.with(thisAct)
                .load(stringExtra)
                .into(image);


    }

    @Override
    public void onClick(View view) {
        int index = -1;
        // Finds the tapped swatch by linear search over ids; views not listed leave index at -1
        // and are ignored.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == view.getId()) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // Only the colour changes here; the padding set by the slider is kept.
        vv.setBackgroundColor(colors[index]);
    }
}
