package com.selrabex.shiping.home.stickervideo;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lxj.xpopup.XPopup;
import com.pritaro.subtitles.DensityUtil;
import com.pritaro.subtitles.SubtitlesImageEditView;
import com.pritaro.subtitles.SubtitlesImageEditViewContainer;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.dialog.Loading;
import com.selrabex.shiping.dialog.Success;
import com.selrabex.shiping.home.searchvideo.SearchVideoActivity;
import com.selrabex.shiping.tools.BitmapUtils;

import java.io.File;

/**
 * Screen for placing stickers over a video (moved, stretched and turned on the pritaro layer) and
 * writing a copy with them burnt in; it is its own Runnable so the polling thread can post
 * progress updates to the UI thread.
 */
public class StickerActivity extends BaseActivity implements Runnable {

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
    private SubtitlesImageEditViewContainer sticker_layout;

    private static final int[] STICKERS = {R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3,
            R.mipmap.sticker_4, R.mipmap.sticker_5, R.mipmap.sticker_6, R.mipmap.sticker_7,
            R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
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
        LinearLayout tool = findViewById(R.id.tool);
        int size = DensityUtil.dip2px(thisAct, 56);
        for (int i = 0; i < STICKERS.length; i++) {
            int index = i;
            ImageView sticker = new ImageView(thisAct);
            sticker.setImageResource(STICKERS[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 7;
            tool.addView(sticker, params);
            sticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sticker_layout.addItemView(STICKERS[index], "sticker_" + (index + 1), null);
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
                if (sticker_layout.getSubtitlesEditViews().isEmpty()) {
                    Toast.makeText(v.getContext(), "请添加贴纸", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The handles and frames are not part of the picture.
                for (SubtitlesImageEditView view : sticker_layout.getSubtitlesEditViews()) {
                    view.showOptView(false);
                }
                File video = new File(PathConfig.getInstance().getVideo(), System.currentTimeMillis() + ".mp4");
                Loading loading = new Loading(thisAct, "视频贴纸0%");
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
                        loading.setMessage("视频贴纸" + (int) (progress * 100) + "%");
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
                    runOnUiThread(StickerActivity.this);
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
