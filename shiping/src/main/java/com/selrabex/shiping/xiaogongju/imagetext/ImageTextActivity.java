package com.selrabex.shiping.xiaogongju.imagetext;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.dialog.Success;
import com.selrabex.shiping.tools.BitmapUtils;

import java.io.File;

/**
 * Screen that shows the image from the "path" extra inside vv with the typed text over it. The
 * swatches colour the text, dragging moves it; save writes vv as a PNG.
 */
public class ImageTextActivity extends BaseActivity implements View.OnClickListener {
    View vv;
    ImageView image;
    TextView text_tv;
    EditText edit;
    /**
     * Parallel to colors: the swatch at ids[i] sets colors[i] on the text. Both arrays must keep
     * the same length and order.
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
    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_text);
        vv = findViewById(R.id.vv);
        image = findViewById(R.id.image);
        text_tv = findViewById(R.id.text_tv);
        edit = findViewById(R.id.edit);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(PathConfig.getInstance().getImage(), System.currentTimeMillis() + ".png");
                Bitmap b = BitmapUtils.getBitmapForView(vv, 0.0F);
                BitmapUtils.saveBitmap(file, b);
                new XPopup.Builder(thisAct)
                        .isDestroyOnDismiss(true)
                        .asCustom(new Success(thisAct, "我的图片")).show();
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit replaces the overlay text, and an empty field leaves the overlay
                // empty.
                text_tv.setText(s);
            }
        });
        // The text follows the finger, kept inside vv.
        text_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Raw coordinates are used because event.getX() is relative to v, which moves
                    // during the drag.
                    float x = v.getX() + event.getRawX() - lastX;
                    float y = v.getY() + event.getRawY() - lastY;
                    // If the text is wider or taller than vv, the upper bound is negative and the
                    // max pins it at 0.
                    v.setX(Math.max(0, Math.min(x, vv.getWidth() - v.getWidth())));
                    v.setY(Math.max(0, Math.min(y, vv.getHeight() - v.getHeight())));
                }
                // Updated on every action, including DOWN, so the first MOVE measures from where
                // the finger went down.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true keeps the gesture, so MOVE events keep arriving.
                return true;
            }
        });
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(this);
        }
        Glide.with(thisAct)
                .load(getIntent().getStringExtra("path"))
                .into(image);
    }

    @Override
    public void onClick(View view) {
        // There is no break, so the last matching id wins. Ids not in the array change nothing.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == view.getId()) {
                text_tv.setTextColor(colors[i]);
            }
        }
    }
}
