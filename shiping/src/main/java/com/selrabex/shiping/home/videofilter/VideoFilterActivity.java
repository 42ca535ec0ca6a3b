package com.selrabex.shiping.home.videofilter;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lxj.xpopup.XPopup;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.dialog.Loading;
import com.selrabex.shiping.dialog.Success;
import com.selrabex.shiping.home.searchvideo.SearchVideoActivity;

import java.io.File;

/**
 * Screen for previewing a video and writing a copy through one of the filters shown as
 * thumbnails; it is its own Runnable so the polling thread can post progress updates to the UI
 * thread.
 */
public class VideoFilterActivity extends BaseActivity implements Runnable {

    String path;
    String duration;
    int durationInt;
    private VideoView my_videoview;
    private ImageView play_btn;
    boolean isPlay;
    private TextView current_duration_tv;
    private View jindu_view;
    private View point_view;
    private View jindu_bg;
    private ImageView[] filters;
    private TextView[] names;

    /**
     * The ffmpeg filter of each option: original (none, so saving is refused), sketch, vivid.
     */
    private static final String[] FILTERS = {null, "edgedetect,negate", "eq=contrast=1.2:saturation=1.6"};
    int filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_filter);
        path = getIntent().getStringExtra("path");
        duration = getIntent().getStringExtra("duration");
        durationInt = getIntent().getIntExtra("durationInt", 0);

        jindu_bg = findViewById(R.id.jindu_bg);
        jindu_view = findViewById(R.id.jindu_view);
        point_view = findViewById(R.id.point_view);
        current_duration_tv = findViewById(R.id.current_duration_tv);
        my_videoview = findViewById(R.id.vd);
        play_btn = findViewById(R.id.play_btn);
        ((TextView) findViewById(R.id.duration_tv)).setText(duration);

        filters = new ImageView[]{findViewById(R.id.filter1), findViewById(R.id.filter2), findViewById(R.id.filter3)};
        names = new TextView[]{findViewById(R.id.yuantu), findViewById(R.id.sumiao), findViewById(R.id.xianming)};
        for (int i = 0; i < filters.length; i++) {
            int index = i;
            filters[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filter = index;
                    for (int j = 0; j < filters.length; j++) {
                        filters[j].setBackgroundResource(j == index ? R.mipmap.aakk : R.mipmap.aahkk);
                        names[j].setTextColor(j == index ? Color.BLACK : Color.parseColor("#888888"));
                    }
                }
            });
        }

        my_videoview.setVideoPath(path);
        my_videoview.seekTo(1);
        my_videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlay = false;
                play_btn.setImageResource(R.mipmap.aabf);
            }
        });
        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlay = !isPlay;
                if (isPlay) {
                    play_btn.setImageResource(R.mipmap.aazant);
                    my_videoview.start();
                } else {
                    play_btn.setImageResource(R.mipmap.aabf);
                    my_videoview.pause();
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FILTERS[filter] == null) {
                    Toast.makeText(v.getContext(), "请选择滤镜", Toast.LENGTH_SHORT).show();
                    return;
                }
                File video = new File(PathConfig.getInstance().getVideo(), System.currentTimeMillis() + ".mp4");
                Loading loading = new Loading(thisAct, "视频滤镜0%");
                loading.show();
                String cmd = "-i " + path + " -vf " + FILTERS[filter] + " -preset superfast " + video.getAbsolutePath();
                EpEditor.execCmd(cmd, durationInt * 1000L, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        loading.dismiss();
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                new XPopup.Builder(thisAct)
                                        .isDestroyOnDismiss(true)
                                        .asCustom(new Success(thisAct, "我的视频")).show();
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        loading.dismiss();
                    }

                    @Override
                    public void onProgress(float progress) {
                        if (progress > 1) {
                            progress = 1;
                        }
                        loading.setMessage("视频滤镜" + (int) (progress * 100) + "%");
                    }
                });
            }
        });

        // Refreshes the playback progress every 500 ms until the activity finishes
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isFinishing()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(VideoFilterActivity.this);
                }
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (my_videoview.isPlaying()) {
            my_videoview.pause();
        }
    }

    @Override
    public void run() {
        int currentPosition = my_videoview.getCurrentPosition();
        current_duration_tv.setText(SearchVideoActivity.durationToTime(currentPosition));
        float jindu_width = ((float) currentPosition / durationInt) * jindu_bg.getWidth();
        ViewGroup.LayoutParams layoutParams = jindu_view.getLayoutParams();
        layoutParams.width = (int) jindu_width;
        jindu_view.setLayoutParams(layoutParams);
        point_view.setTranslationX(jindu_width);
    }
}
