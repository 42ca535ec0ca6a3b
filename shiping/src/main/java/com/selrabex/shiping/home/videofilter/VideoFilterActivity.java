package com.selrabex.shiping.home.videofilter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrabex.shiping.R;
import com.selrabex.shiping.home.VideoToolActivity;

import java.io.File;

/**
 * Screen for previewing a video and writing a copy through one of the filters shown as
 * thumbnails.
 */
public class VideoFilterActivity extends VideoToolActivity {

    private ImageView[] filters;
    private TextView[] names;

    /**
     * The ffmpeg filter of each option: original (none, so saving is refused), sketch, vivid.
     */
    private static final String[] FILTERS = {null, "edgedetect,negate", "eq=contrast=1.2:saturation=1.6"};
    /**
     * Index into FILTERS and into the filters/names arrays. It starts at 0, the original option,
     * so saving is refused until another thumbnail is tapped.
     */
    int filter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_filter;
    }

    @Override
    protected String getTitleText() {
        return "视频滤镜";
    }

    @Override
    protected void initTool() {
        // The thumbnails, the labels and FILTERS share one order, so entry i of each array is the
        // same option. Adding an option means extending all three.
        filters = new ImageView[]{findViewById(R.id.filter1), findViewById(R.id.filter2), findViewById(R.id.filter3)};
        names = new TextView[]{findViewById(R.id.yuantu), findViewById(R.id.sumiao), findViewById(R.id.xianming)};
        for (int i = 0; i < filters.length; i++) {
            // The anonymous listener can only capture an effectively final local, so the loop
            // counter is copied here.
            int index = i;
            filters[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filter = index;
                    // Every option is repainted, so exactly one shows as selected.
                    for (int j = 0; j < filters.length; j++) {
                        filters[j].setBackgroundResource(j == index ? R.mipmap.aakk : R.mipmap.aahkk);
                        names[j].setTextColor(j == index ? Color.BLACK : Color.parseColor("#888888"));
                    }
                }
            });
        }
    }

    @Override
    protected String command(File video) {
        if (FILTERS[filter] == null) {
            Toast.makeText(thisAct, "请选择滤镜", Toast.LENGTH_SHORT).show();
            return null;
        }
        return "-i " + path + " -vf " + FILTERS[filter] + " -preset superfast " + video.getAbsolutePath();
    }
}
