package com.selrabex.shiping.home.videotext;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrabex.shiping.R;
import com.selrabex.shiping.home.VideoToolActivity;

import java.io.File;

/**
 * Screen for typing a text, colouring it and dragging it over a video, then writing a copy with it
 * burnt in.
 */
public class VideoTextActivity extends VideoToolActivity {

    /**
     * This container, not text_tv alone, is what command() hands to overlayCommand.
     */
    private View sticker_layout;
    private TextView text_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_text;
    }

    @Override
    protected String getTitleText() {
        return "视频文字";
    }

    @Override
    protected void initTool() {
        sticker_layout = findViewById(R.id.sticker_layout);
        text_tv = findViewById(R.id.text_tv);
        ((EditText) findViewById(R.id.edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The preview text follows the edit box on every keystroke.
                text_tv.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Each swatch's background colour becomes the text colour.
        ViewGroup color_layout = findViewById(R.id.color_layout);
        for (int i = 0; i < color_layout.getChildCount(); i++) {
            color_layout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assumes every child of color_layout has a plain ColorDrawable background.
                    // Any other drawable type throws ClassCastException on tap.
                    text_tv.setTextColor(((ColorDrawable) v.getBackground()).getColor());
                }
            });
        }
        text_tv.setOnTouchListener(new View.OnTouchListener() {
            float x;
            float y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stores the finger's offset from the view's corner so the view does not jump
                    // under the finger. For example, a touch at raw x 300 on a view at x 250 keeps
                    // 50, so moving the finger to 400 puts the view at 350.
                    x = event.getRawX() - v.getX();
                    y = event.getRawY() - v.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.setX(event.getRawX() - x);
                    v.setY(event.getRawY() - y);
                }
                // Consuming every event keeps MOVE events arriving for the whole drag.
                return true;
            }
        });
    }

    @Override
    protected String command(File video) {
        // Text made only of spaces counts as empty and blocks saving.
        if (text_tv.getText().toString().trim().isEmpty()) {
            Toast.makeText(thisAct, "请输入文字", Toast.LENGTH_SHORT).show();
            return null;
        }
        return overlayCommand(sticker_layout, video);
    }
}
