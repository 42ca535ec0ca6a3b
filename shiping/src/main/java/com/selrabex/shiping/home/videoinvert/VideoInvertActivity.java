package com.selrabex.shiping.home.videoinvert;

import com.selrabex.shiping.R;
import com.selrabex.shiping.home.VideoToolActivity;

import java.io.File;

/**
 * Screen for previewing a video and writing a copy that plays backwards, picture and sound.
 */
public class VideoInvertActivity extends VideoToolActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_invert;
    }

    @Override
    protected String getTitleText() {
        return "视频倒放";
    }

    /**
     * This tool has no options, so there is nothing to set up, and command() never refuses to
     * save.
     */
    @Override
    protected void initTool() {
    }

    @Override
    protected String command(File video) {
        // The reverse filters hold the whole clip in memory before writing it out.
        return "-i " + path + " -vf reverse -af areverse -preset superfast " + video.getAbsolutePath();
    }
}
