package com.selrabex.shiping.home.videotext;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.selrabex.shiping.tools.BitmapUtils;

import java.io.File;

/**
 * Screen for typing a text, colouring it and dragging it over a video, then writing a copy with it
 * burnt in; it is its own Runnable so the polling thread can post progress updates to the UI
 * thread.
 */
public class VideoTextActivity extends BaseActivity implements Runnable {

    String path;
    String duration;
    int durationInt;
    int width;
    int height;
    private VideoView my_videoview;
    private ImageView play_btn;
    boolean isPlay;
    private TextView current_duration_tv;
    private View jindu_view;
    private View point_view;
    private View jindu_bg;
    private View sticker_layout;
    private TextView text_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_text);
        path = getIntent().getStringExtra("path");
        duration = getIntent().getStringExtra("duration");
        durationInt = getIntent().getIntExtra("durationInt", 0);
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);

        jindu_bg = findViewById(R.id.jindu_bg);
        jindu_view = findViewById(R.id.jindu_view);
        point_view = findViewById(R.id.point_view);
        current_duration_tv = findViewById(R.id.current_duration_tv);
        my_videoview = findViewById(R.id.vd);
        play_btn = findViewById(R.id.play_btn);
        ((TextView) findViewById(R.id.duration_tv)).setText(duration);

        sticker_layout = findViewById(R.id.sticker_layout);
        text_tv = findViewById(R.id.text_tv);
        ((EditText) findViewById(R.id.edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                    x = event.getRawX() - v.getX();
                    y = event.getRawY() - v.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.setX(event.getRawX() - x);
                    v.setY(event.getRawY() - y);
                }
                return true;
            }
        });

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
                if (text_tv.getText().toString().trim().isEmpty()) {
                    Toast.makeText(v.getContext(), "请输入文字", Toast.LENGTH_SHORT).show();
                    return;
                }
                File video = new File(PathConfig.getInstance().getVideo(), System.currentTimeMillis() + ".mp4");
                Loading loading = new Loading(thisAct, "视频文字0%");
                loading.show();
                // The layer is stretched to the video's size and laid over every frame.
                String cmd = "-i " + path + " -i " + drawLayer().getAbsolutePath() + " -filter_complex [1:v]scale="
                        + width + ":" + height + "[s];[0:v][s]overlay=0:0 -preset superfast " + video.getAbsolutePath();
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
                        loading.setMessage("视频文字" + (int) (progress * 100) + "%");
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
                    runOnUiThread(VideoTextActivity.this);
                }
            }
        }).start();
    }

    /**
     * Draws sticker_layout over the area the video shows in (vd's bounds in the same parent) as a
     * PNG in the video cache.
     */
    private File drawLayer() {
        Bitmap layer = BitmapUtils.getBitmapForView(sticker_layout, 0);
        Bitmap shown = Bitmap.createBitmap(layer, my_videoview.getLeft(), my_videoview.getTop(),
                my_videoview.getWidth(), my_videoview.getHeight());
        File png = new File(PathConfig.getInstance().getCacheVideo(), "layer.png");
        BitmapUtils.saveBitmap(png, shown);
        return png;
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
