/*
 * Plays a video passed in through the intent, previews it at a chosen speed, and exports a
 * re-timed copy. The intent supplies the source path, a display duration string and the length as
 * an int. Each speed button stores its rate in `speed` and reloads the clip so that a prepared
 * listener can apply that rate. The save button passes the same `speed` to EpEditor.changePTS,
 * which writes a new file into the video folder while a loading dialog shows progress. A
 * background thread posts this activity, as a Runnable, to the UI thread every 500 ms, and run()
 * redraws the elapsed time and the progress bar; `isPlay` keeps the play button icon in step
 * across the click, completion, prepared and pause handlers.
 */
package com.selrabex.shiping.home.videospeed;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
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
 * Implements Runnable so the refresh thread can hand `this` to runOnUiThread; run() is therefore
 * always executed on the UI thread.
 */
public class VideoSpeedActivity extends BaseActivity implements Runnable {

    /**
     * Source clip, used both for preview playback and as the input of the speed export.
     */
    String path;
    String duration;
    /**
     * Total length in the same unit as VideoView.getCurrentPosition (milliseconds), used as the
     * divisor in run(); it is 0 when the extra is absent.
     */
    int durationInt;
    private VideoView my_videoview;
    private ImageView play_btn;
    /**
     * True while the UI treats the clip as playing. The toggle flips it, completion and onPause
     * clear it, and every prepared listener sets it.
     */
    boolean isPlay;
    private TextView duration_tv;
    private TextView current_duration_tv;
    private File cacheFile;
    private View jindu_view;
    private View point_view;
    private View jindu_bg;
    private TextView bf_025;
    private TextView bf_1;
    private TextView bf_125;
    private TextView bf_2;

    /**
     * Rate shared by the speed buttons and the save button; the starting value 1.0 means
     * unchanged, and save refuses to export at that rate.
     */
    float speed = 1.0f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_speed);
        path = getIntent().getStringExtra("path");
        duration = getIntent().getStringExtra("duration");
        durationInt = getIntent().getIntExtra("durationInt", 0);

        // Any leftover temp.mp4 in the cache video folder is removed each time the screen opens.
        cacheFile = new File(PathConfig.getInstance().getCacheVideo(), "temp.mp4");
        if (cacheFile.exists()) {
            cacheFile.delete();
        }


        bf_025 = findViewById(R.id.bf_025);
        bf_1 = findViewById(R.id.bf_1);
        bf_125 = findViewById(R.id.bf_125);
        bf_2 = findViewById(R.id.bf_2);


        jindu_bg = findViewById(R.id.jindu_bg);
        jindu_view = findViewById(R.id.jindu_view);
        point_view = findViewById(R.id.point_view);

        current_duration_tv = findViewById(R.id.current_duration_tv);
        duration_tv = findViewById(R.id.duration_tv);
        my_videoview = findViewById(R.id.vd);
        play_btn = findViewById(R.id.play_btn);
        duration_tv.setText(duration);


        my_videoview.setVideoPath(path);
        my_videoview.seekTo(1);
        // Resetting isPlay at the end means the next tap flips it to true and starts playback
        // again, instead of trying to pause.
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
                // The flag is flipped first and the new value decides the action: true starts
                // playback and shows aazant, false pauses and shows aabf.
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
                // A speed of exactly 1.0 would produce an unchanged copy, so that case shows a
                // prompt instead of exporting.
                if (speed != 1.0f) {
                    // The current time in milliseconds gives each export a new file name, unless
                    // two saves fall in the same millisecond.
                    String name = System.currentTimeMillis() + ".mp4";
                    File video = new File(PathConfig.getInstance().getVideo(), name);
                    Loading loading = new Loading(thisAct, "视频变速0%");
                    loading.show();

                    // Re-times the source into the new file by the chosen factor with PTS.ALL; the
                    // dialog stays open until onSuccess or onFailure dismisses it.
                    EpEditor.changePTS(path, video.getAbsolutePath(), speed, EpEditor.PTS.ALL, new OnEditorListener() {
                        @Override
                        public void onSuccess() {
                            loading.dismiss();
                            // View.post runs the success popup on the UI thread; the popup is
                            // built with isDestroyOnDismiss so it is released when closed.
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
                            // On failure the dialog is closed and the failure is shown; no output
                            // path is reported.
                            loading.dismiss();
                            Toast.makeText(thisAct, "视频变速失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onProgress(float progress) {
                            // Values above 1 are clamped so the message never passes 100%. For
                            // example, 0.456 becomes (int) 45.6 = 45%, and 1.3 becomes 100%.
                            if (progress > 1) {
                                progress = 1;
                            }
                            loading.setMessage("视频变速" + (int) (progress * 100) + "%");
                        }
                    });
                } else {
                    Toast.makeText(v.getContext(), "请选择视频倍速", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Refreshes the playback progress every 500 ms until the activity finishes or is destroyed
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends only once isFinishing() or isDestroyed() turns true; an interrupt
                // is printed and the loop keeps going.
                while (!isFinishing() && !isDestroyed()) {
                    try {
                        // Sleeping before each post means the first refresh arrives about 500 ms
                        // after the thread starts.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Posting the activity itself reuses one Runnable for every tick rather than
                    // creating a new one each time.
                    runOnUiThread(VideoSpeedActivity.this);
                }
            }
        }).start();


        // Each of the four speed buttons follows the same pattern: it shows itself in black on
        // aakk, greys the other three on aahkk, then stores its rate.
        bf_025.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bf_025.setTextColor(Color.BLACK);
                bf_1.setTextColor(Color.parseColor("#888888"));
                bf_125.setTextColor(Color.parseColor("#888888"));
                bf_2.setTextColor(Color.parseColor("#888888"));

                bf_025.setBackgroundResource(R.mipmap.aakk);
                bf_1.setBackgroundResource(R.mipmap.aahkk);
                bf_125.setBackgroundResource(R.mipmap.aahkk);
                bf_2.setBackgroundResource(R.mipmap.aahkk);
                speed = 0.25f;
                // Speed can only be applied once the player is prepared, so the listener is
                // installed first and setVideoPath below reloads the clip to trigger it; the clip
                // restarts from the beginning and plays at the new rate, and the button shows it
                // playing.
                my_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        PlaybackParams playbackParams = new PlaybackParams();
                        playbackParams.setSpeed(0.25f);

                        mp.setPlaybackParams(playbackParams);
                        mp.start();
                        isPlay = true;
                        play_btn.setImageResource(R.mipmap.aazant);
                    }
                });

                my_videoview.setVideoPath(path);
            }
        });

        // Same steps as the 0.25 button, with rate 1.0. Choosing it makes save show the prompt
        // instead of exporting.
        bf_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bf_025.setTextColor(Color.parseColor("#888888"));
                bf_1.setTextColor(Color.BLACK);
                bf_125.setTextColor(Color.parseColor("#888888"));
                bf_2.setTextColor(Color.parseColor("#888888"));

                bf_025.setBackgroundResource(R.mipmap.aahkk);
                bf_1.setBackgroundResource(R.mipmap.aakk);
                bf_125.setBackgroundResource(R.mipmap.aahkk);
                bf_2.setBackgroundResource(R.mipmap.aahkk);
                speed = 1.0f;
                my_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        PlaybackParams playbackParams = new PlaybackParams();
                        playbackParams.setSpeed(1.0f);

                        mp.setPlaybackParams(playbackParams);
                        mp.start();
                        isPlay = true;
                        play_btn.setImageResource(R.mipmap.aazant);
                    }
                });

                my_videoview.setVideoPath(path);
            }
        });

        // Same steps, with rate 1.25 applied by its own prepared listener.
        bf_125.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bf_025.setTextColor(Color.parseColor("#888888"));
                bf_1.setTextColor(Color.parseColor("#888888"));
                bf_125.setTextColor(Color.BLACK);
                bf_2.setTextColor(Color.parseColor("#888888"));

                bf_025.setBackgroundResource(R.mipmap.aahkk);
                bf_1.setBackgroundResource(R.mipmap.aahkk);
                bf_125.setBackgroundResource(R.mipmap.aakk);
                bf_2.setBackgroundResource(R.mipmap.aahkk);
                speed = 1.25f;
                my_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        PlaybackParams playbackParams = new PlaybackParams();
                        playbackParams.setSpeed(1.25f);

                        mp.setPlaybackParams(playbackParams);
                        mp.start();
                        isPlay = true;
                        play_btn.setImageResource(R.mipmap.aazant);
                    }
                });

                my_videoview.setVideoPath(path);
            }
        });

        // Same steps, with rate 2.0. Its listener replaces whichever listener an earlier button
        // installed, so only the most recent choice is applied.
        bf_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bf_025.setTextColor(Color.parseColor("#888888"));
                bf_1.setTextColor(Color.parseColor("#888888"));
                bf_125.setTextColor(Color.parseColor("#888888"));
                bf_2.setTextColor(Color.BLACK);

                bf_025.setBackgroundResource(R.mipmap.aahkk);
                bf_1.setBackgroundResource(R.mipmap.aahkk);
                bf_125.setBackgroundResource(R.mipmap.aahkk);
                bf_2.setBackgroundResource(R.mipmap.aakk);

                // This value must match the one given to setSpeed below, because save exports at
                // `speed` while the preview plays at the listener's rate.
                speed = 2.0f;


                my_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        PlaybackParams playbackParams = new PlaybackParams();
                        playbackParams.setSpeed(2.0f);

                        mp.setPlaybackParams(playbackParams);
                        mp.start();
                        isPlay = true;
                        play_btn.setImageResource(R.mipmap.aazant);
                    }
                });

                my_videoview.setVideoPath(path);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses on leaving the screen and shows the button as stopped, so the next tap plays.
        if (my_videoview.isPlaying()) {
            my_videoview.pause();
            isPlay = false;
            play_btn.setImageResource(R.mipmap.aabf);
        }
    }

    /**
     * Called on the UI thread by the refresh loop. It shows the elapsed time and scales the bar to
     * the fraction played.
     */
    @Override
    public void run() {
        int currentPosition = my_videoview.getCurrentPosition();
        // The elapsed time is formatted by SearchVideoActivity.durationToTime before being shown
        // next to the total.
        String currentTime = SearchVideoActivity.durationToTime(currentPosition);
        current_duration_tv.setText(currentTime);
        // The bar width is read on every tick, so a bar that has not been laid out yet (width 0)
        // keeps the progress at 0 px.
        int jindu_bg_width = jindu_bg.getWidth();
        // Casting to float before dividing avoids integer division, which would give 0 at every
        // point before the end. For example, 15000 / 60000 = 0.25, and 0.25 × 800 px = 200 px.
        float jindu_width = ((float) currentPosition / durationInt) * jindu_bg_width;

        ViewGroup.LayoutParams layoutParams = jindu_view.getLayoutParams();
        // The fill view's width is set directly to the computed pixel value, truncated to an int.
        layoutParams.width = (int) jindu_width;
        jindu_view.setLayoutParams(layoutParams);

        // The point marker is moved by the same offset, so it sits at the right edge of the fill.
        point_view.setTranslationX(jindu_width);
    }


}
