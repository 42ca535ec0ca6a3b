/*
 * Plays the video file whose path arrives in the "path" intent extra, with a MediaController for
 * play, pause and seeking, shows the file's name as the title, and closes when the back view is
 * tapped.
 */
package com.selrabex.shiping.folder.playvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.R;

import java.io.File;

public class PlayVideoActivity extends BaseActivity {
    private static final String TAG = "PlayVideoActivity";
    private VideoView my_videoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        my_videoview = findViewById(R.id.vd);
        String path = getIntent().getStringExtra("path");

        //设置播放控制器
        MediaController mController = new MediaController(this);
        my_videoview.setVideoPath(path);//设置视频路径
        my_videoview.setMediaController(mController);//设置控制器
        // start() comes before the source has been prepared; VideoView keeps the request and
        // begins playing once preparation finishes.
        my_videoview.start();//开始播放
        // The title is only the last path segment, so "/sdcard/DCIM/a.mp4" shows as "a.mp4".
        File file = new File(path);
        ((TextView)findViewById(R.id.title)).setText(file.getName());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
