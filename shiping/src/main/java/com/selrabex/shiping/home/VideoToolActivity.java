package com.selrabex.shiping.home;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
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
 * The filter, sticker, reverse and text screens: a preview player with its progress bar, and a save
 * button that writes the subclass's ffmpeg edit to a new file in PathConfig.getVideo(). It is its
 * own Runnable so the polling thread can post progress updates to the UI thread.
 */
public abstract class VideoToolActivity extends BaseActivity implements Runnable {

    protected String path;
    String duration;
    /**
     * Must be in the unit of getCurrentPosition (milliseconds) for the progress ratio in run. A
     * missing extra gives 0.
     */
    int durationInt;
    protected int width;
    protected int height;
    protected VideoView my_videoview;
    private ImageView play_btn;
    /**
     * Mirrors the play button; both completion and onPause set it back to false.
     */
    boolean isPlay;
    private TextView current_duration_tv;
    private View jindu_view;
    private View point_view;
    private View jindu_bg;

    protected abstract int getLayoutId();

    /**
     * The name shown in the loading dialog, e.g. "视频倒放".
     */
    protected abstract String getTitleText();

    /**
     * Finds and sets up the screen's own views.
     */
    protected abstract void initTool();

    /**
     * The ffmpeg arguments that write the edit to video, or null (after a toast) when the edit
     * can't be made yet.
     */
    protected abstract String command(File video);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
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
        initTool();

        my_videoview.setVideoPath(path);
        // Seeking to 1 ms lets the view show an early frame before play is pressed.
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
                // Named by the current time in milliseconds, so each save gets a new file unless
                // two saves fall in the same millisecond.
                File video = new File(PathConfig.getInstance().getVideo(), System.currentTimeMillis() + ".mp4");
                String cmd = command(video);
                // A null command ends the save without a dialog; the subclass has already shown
                // its toast.
                if (cmd == null) {
                    return;
                }
                Loading loading = new Loading(thisAct, getTitleText() + "0%");
                loading.show();
                // durationInt is widened to long before multiplying. In int arithmetic, 3,000,000
                // ms × 1000 = 3,000,000,000 would overflow past 2,147,483,647.
                EpEditor.execCmd(cmd, durationInt * 1000L, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        loading.dismiss();
                        // v.post shows the popup on the UI thread, whichever thread calls
                        // onSuccess.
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
                        // Clamped so the dialog never shows more than 100%; for example, 1.07
                        // shows 100%.
                        if (progress > 1) {
                            progress = 1;
                        }
                        // The cast truncates; for example, 0.456 shows 45%.
                        loading.setMessage(getTitleText() + (int) (progress * 100) + "%");
                    }
                });
            }
        });

        // Refreshes the playback progress every 500 ms until the activity finishes or is destroyed
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt is printed and the loop goes on; one more tick may still be posted
                // just after finish starts.
                while (!isFinishing() && !isDestroyed()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Posts this activity's run(), which redraws the bar on the UI thread.
                    runOnUiThread(VideoToolActivity.this);
                }
            }
        }).start();
    }

    /**
     * The arguments that lay layer, drawn over the area the video shows in (vd's bounds in the same
     * parent) and stretched to the video's size, over every frame of the video.
     */
    protected String overlayCommand(View layer, File video) {
        // Bitmap.createBitmap throws if vd's rectangle does not lie inside the drawn layer, so
        // layer must cover vd's bounds.
        Bitmap drawn = BitmapUtils.getBitmapForView(layer, 0);
        Bitmap shown = Bitmap.createBitmap(drawn, my_videoview.getLeft(), my_videoview.getTop(),
                my_videoview.getWidth(), my_videoview.getHeight());
        // One fixed cache file, overwritten on every save.
        File png = new File(PathConfig.getInstance().getCacheVideo(), "layer.png");
        BitmapUtils.saveBitmap(png, shown);
        // Input 1 (the png) is scaled to width×height and labelled [s], then laid over input 0 at
        // the top-left for every frame.
        return "-i " + path + " -i " + png.getAbsolutePath() + " -filter_complex [1:v]scale="
                + width + ":" + height + "[s];[0:v][s]overlay=0:0 -preset superfast " + video.getAbsolutePath();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The button icon and isPlay are reset as well, so the next tap starts playback.
        if (my_videoview.isPlaying()) {
            my_videoview.pause();
            isPlay = false;
            play_btn.setImageResource(R.mipmap.aabf);
        }
    }

    @Override
    public void run() {
        int currentPosition = my_videoview.getCurrentPosition();
        current_duration_tv.setText(SearchVideoActivity.durationToTime(currentPosition));
        // The ratio is multiplied by the bar width; for example, 15,000 of 60,000 ms on a 400 px
        // bar gives 100 px. With durationInt at 0 the ratio is NaN at position 0 and Infinity
        // after it, which the cast turns into 0 and Integer.MAX_VALUE.
        float jindu_width = ((float) currentPosition / durationInt) * jindu_bg.getWidth();
        ViewGroup.LayoutParams layoutParams = jindu_view.getLayoutParams();
        layoutParams.width = (int) jindu_width;
        jindu_view.setLayoutParams(layoutParams);
        // The point moves by the same amount as the filled width, so it tracks the end of the bar.
        point_view.setTranslationX(jindu_width);
    }
}
