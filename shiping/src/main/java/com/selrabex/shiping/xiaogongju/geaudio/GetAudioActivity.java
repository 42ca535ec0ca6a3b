/*
 * Extracts the audio track of the video at the "path" extra into an MP3 and lets the user preview
 * and keep it. onCreate deletes any leftover temp.mp3, then EpEditor.demuxer writes a new one
 * while a Loading dialog shows progress. On success a MediaPlayer is prepared from that file and
 * starts itself, and a background thread posts this activity as a Runnable twice a second so run()
 * moves the time label and progress bar on the UI thread. Save copies the temp file into the audio
 * folder, and onPause and onDestroy pause and release the player.
 */
package com.selrabex.shiping.xiaogongju.geaudio;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.selrabex.shiping.BaseActivity;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.dialog.Loading;
import com.selrabex.shiping.dialog.Success;
import com.selrabex.shiping.home.searchvideo.SearchVideoActivity;
import com.selrabex.shiping.tools.FileUtil;
import com.selrabex.shiping.tools.Size;

import java.io.File;
import java.io.IOException;

/**
 * Implements Runnable so the polling thread can hand the activity itself to runOnUiThread.
 */
public class GetAudioActivity extends BaseActivity implements Runnable{

    String duration,path,name;
    private TextView duration_tv,current_duration_tv,name_tv,size;
    MediaPlayer mediaPlayer;
    private ImageView play_btn;
    /**
     * Mirrors the player state for the play button; the click handler, onPrepared, onCompletion
     * and onPause each keep it and the icon in step.
     */
    boolean isPlay;
    private View jindu_bg,jindu_view,point_view;
    /**
     * Total length from the "durationInt" extra, used by run() as the denominator of the progress
     * bar ratio.
     */
    int durationInt;
    /**
     * Shared by extraction output, playback source and the source of the saved copy; it is always
     * the same temp.mp3 path.
     */
    File cacheFile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_audio);
        path = getIntent().getStringExtra("path");
        duration = getIntent().getStringExtra("duration");
        durationInt = getIntent().getIntExtra("durationInt",0);
        // The saved file name is fixed once per screen, so every press of Save targets the same
        // timestamped name.
        name = System.currentTimeMillis()+".mp3";
        cacheFile = new File(PathConfig.getInstance().getCacheAudio(),"temp.mp3");
        // Removing the old temp file means the Save check below fails until this run's extraction
        // has produced a new one.
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        size = findViewById(R.id.size);
        name_tv = findViewById(R.id.name);
        jindu_bg = findViewById(R.id.jindu_bg);
        jindu_view = findViewById(R.id.jindu_view);
        point_view = findViewById(R.id.point_view);
        current_duration_tv = findViewById(R.id.current_duration_tv);
        duration_tv = findViewById(R.id.duration_tv);
        play_btn = findViewById(R.id.play_btn);
        duration_tv.setText(duration);

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player exists only after extraction succeeds, so taps before that change
                // neither isPlay nor the icon.
                if (mediaPlayer == null) {
                    return;
                }
                isPlay = !isPlay;
                if (isPlay) {
                    play_btn.setImageResource(R.mipmap.aazant);
                    mediaPlayer.start();
                } else {
                    play_btn.setImageResource(R.mipmap.aabf);
                    mediaPlayer.pause();
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is copied if extraction has not written the file yet or has failed.
                if (cacheFile.exists()){
                    File file = new File(PathConfig.getInstance().getAudio(), name);
                    FileUtil.copy(cacheFile,file);
                    new XPopup.Builder(thisAct)
                            .isDestroyOnDismiss(true)
                            .asCustom(new Success(thisAct, "我的音频")).show();
                }
            }
        });


        name_tv.setText(name);
        Loading loading = new Loading(thisAct,"音频提取0%");
        loading.show();
        // Runs the extraction with callbacks; which of them fires decides whether a player is ever
        // created.
        EpEditor.demuxer( path, cacheFile.getAbsolutePath(), EpEditor.Format.MP3, new OnEditorListener() {
            @Override
            public void onSuccess() {
                loading.dismiss();
                // The player is built only here, after the MP3 exists, which is why the other
                // handlers null-check mediaPlayer.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts as soon as preparation finishes, and the size label is
                        // filled from the finished file.
                        mp.start();
                        isPlay = true;
                        play_btn.setImageResource(R.mipmap.aazant);

                        size.setText(Size.formatFileSize(cacheFile.length()));

                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        isPlay = false;
                        play_btn.setImageResource(R.mipmap.aabf);
                    }
                });
                // If the data source cannot be set, the exception is only printed and prepareAsync
                // is called anyway.
                try {
                    mediaPlayer.setDataSource(cacheFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer.prepareAsync();

                new Thread(new Runnable() {
                    @Override
                    public void run() {


                        // Loops until the activity is finishing, sleeping 500 ms between
                        // refreshes, so the bar updates about twice a second; the view work itself
                        // is posted to the main thread.
                        while (!isFinishing()) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(GetAudioActivity.this);
                        }

                    }
                }).start();


            }

            @Override
            public void onFailure() {
                // On failure only the dialog closes; mediaPlayer stays null, so playback and the
                // polling thread never start.
                loading.dismiss();
            }

            @Override
            public void onProgress(float progress) {
                // Clamps overshooting progress so the text tops out at 100%; for example 0.456
                // shows 45% because the int cast truncates.
                if (progress > 1) {
                    progress = 1;

                }
                loading.setMessage("音频提取" + (int) (progress * 100) + "%");
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing when the screen leaves and resetting isPlay makes the next tap on play_btn a
        // resume rather than a pause.
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            isPlay = false;
            play_btn.setImageResource(R.mipmap.aabf);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is null if extraction never succeeded, so it is released only when it exists.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void run() {
        // Called only from the polling thread, which starts after mediaPlayer is assigned, so it
        // is non-null here; a refresh still queued after onDestroy finds it released and skips.
        if (isDestroyed()) {
            return;
        }
        int currentPosition = mediaPlayer.getCurrentPosition();
        // Reuses SearchVideoActivity.durationToTime to turn the millisecond position into the
        // label text.
        String currentTime = SearchVideoActivity.durationToTime(currentPosition);
        current_duration_tv.setText(currentTime);


        int width = jindu_bg.getWidth();

        // Maps the playback position onto the bar width. For example, at 30000, durationInt=60000
        // and width=400 gives v=200. If "durationInt" was not passed it defaults to 0, and float
        // division then yields Infinity or NaN.
        float v = (float) currentPosition / durationInt * width;
        ViewGroup.LayoutParams layoutParams = jindu_view.getLayoutParams();
        // The filled part grows to v pixels and the point marker slides by the same offset, so
        // both stay aligned.
        layoutParams.width = (int) v;
        jindu_view.setLayoutParams(layoutParams);
        point_view.setTranslationX(v);

    }
}
