package com.selrabex.shiping.home.stickervideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pritaro.subtitles.DensityUtil;
import com.pritaro.subtitles.SubtitlesImageEditView;
import com.pritaro.subtitles.SubtitlesImageEditViewContainer;
import com.selrabex.shiping.R;
import com.selrabex.shiping.home.VideoToolActivity;

import java.io.File;

/**
 * Screen for placing stickers over a video (moved, stretched and turned on the pritaro layer) and
 * writing a copy with them burnt in.
 */
public class StickerActivity extends VideoToolActivity {

    private SubtitlesImageEditViewContainer sticker_layout;

    /**
     * Entry i is offered as sticker i+1, so the tenth image is added under the name "sticker_10".
     */
    private static final int[] STICKERS = {R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3,
            R.mipmap.sticker_4, R.mipmap.sticker_5, R.mipmap.sticker_6, R.mipmap.sticker_7,
            R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sticker;
    }

    @Override
    protected String getTitleText() {
        return "视频贴纸";
    }

    @Override
    protected void initTool() {
        sticker_layout = findViewById(R.id.sticker_layout);
        LinearLayout tool = findViewById(R.id.tool);
        // Each button is 56 dp square, with a 56/7 = 8 dp gap on its left.
        int size = DensityUtil.dip2px(thisAct, 56);
        for (int i = 0; i < STICKERS.length; i++) {
            // A per-iteration copy, because the listener can only capture an effectively final
            // value.
            int index = i;
            ImageView sticker = new ImageView(thisAct);
            sticker.setImageResource(STICKERS[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 7;
            tool.addView(sticker, params);
            sticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap adds a new item, so the same sticker can be placed more than once.
                    sticker_layout.addItemView(STICKERS[index], "sticker_" + (index + 1), null);
                }
            });
        }
    }

    @Override
    protected String command(File video) {
        // Returns null after a toast when no sticker has been placed.
        if (sticker_layout.getSubtitlesEditViews().isEmpty()) {
            Toast.makeText(thisAct, "请添加贴纸", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The handles and frames are not part of the picture.
        for (SubtitlesImageEditView view : sticker_layout.getSubtitlesEditViews()) {
            view.showOptView(false);
        }
        return overlayCommand(sticker_layout, video);
    }
}
