/*
 * Trims a video received through intent extras (path, display duration and duration in ms) to a
 * range chosen on a thumbnail strip. A background thread takes one frame per second of video into
 * hori_layout, and the laid-out width of the first thumbnail becomes secondWidth, the pixels per
 * second used by every conversion. Two drag handles change the left and right margins of the
 * selection overlay hori2_layout; save turns those margins and the overlay width into a start
 * second and a length and runs an EpEditor clip into the PathConfig video folder, with a progress
 * dialog and a success popup. A second thread posts the activity's own run() every 500 ms to move
 * the playback progress bar until the screen is finishing or destroyed.
 */
package com.selrabex.shiping.home.videocropping;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import java.io.IOException;

/**
 * Runnable is implemented for the progress-bar refresh that the polling thread posts to the UI
 * thread.
 */
public class VideoCroppingActivity extends BaseActivity implements Runnable {

    private static final String TAG = "VideoCroppingActivity";

    private TextView tv_time, current_duration_tv, duration_tv;
    private View jindu_bg, jindu_view, point_view;
    private LinearLayout hori2_layout;

    private LinearLayout hori_layout;
    /**
     * path is the source file; duration is display text shown as received; durationInt is the
     * length in ms.
     */
    String path, duration;
    int durationInt;

    private HorizontalScrollView hr;

    private ProgressBar proBar;

    /**
     * Pixel width of one thumbnail, which stands for one second; it stays 0 until the first
     * thumbnail is laid out, and save and both handles divide by it.
     */
    int secondWidth;

    private VideoView my_videoview;

    private ImageView left_img, play_btn, right_img;
    /**
     * Tracks play/pause so the button icon and the action stay in step; completion and onPause
     * reset it.
     */
    boolean isPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cropping);

        path = getIntent().getStringExtra("path");
        duration = getIntent().getStringExtra("duration");
        durationInt = getIntent().getIntExtra("durationInt",0);

        left_img = findViewById(R.id.left_img);
        right_img = findViewById(R.id.right_img);
        hori2_layout = findViewById(R.id.hori2_layout);
        tv_time = findViewById(R.id.tv_time);

        hori_layout = findViewById(R.id.hori_layout);
        jindu_bg = findViewById(R.id.jindu_bg);
        jindu_view = findViewById(R.id.jindu_view);
        point_view = findViewById(R.id.point_view);
        current_duration_tv=findViewById(R.id.current_duration_tv);
        duration_tv = findViewById(R.id.duration_tv);
        my_videoview = findViewById(R.id.vd);
        play_btn = findViewById(R.id.play_btn);

        duration_tv.setText(duration);
        // Starts with the full length, e.g. 6500 ms shows "6.5s"; the drag handles overwrite it
        // later.
        tv_time.setText(String.format("%.1fs",durationInt/1000f));


        my_videoview.setVideoPath(path);
        my_videoview.seekTo(1);
        my_videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // After playback ends the flag and icon reset, so the next tap starts playback
                // again.
                isPlay = false;
                play_btn.setImageResource(R.mipmap.aabf);
            }
        });

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipped first; the new value decides between start and pause.
                isPlay = !isPlay;

                if(isPlay){

                    play_btn.setImageResource(R.mipmap.aazant);
                    my_videoview.start();
                }else {

                    play_btn.setImageResource(R.mipmap.aabf);
                    my_videoview.pause();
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
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)hori2_layout.getLayoutParams();
                // Both margins at 0 means the handles were never moved, so the whole clip is still
                // selected and there is nothing to trim; without a laid-out thumbnail (secondWidth
                // 0) no position can be read, and a selection narrower than one thumbnail holds no
                // whole second to keep.
                if(secondWidth == 0 || hori2_layout.getWidth() < secondWidth || layoutParams.rightMargin == 0 && layoutParams.leftMargin == 0){
                    Toast.makeText(thisAct,"请选择剪辑的位置",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Pixel-to-second conversion uses the width of one thumbnail. Example: secondWidth
                // 60, leftMargin 130 and width 300 give start 2 s and length 5 s. Integer division
                // drops fractions.
                int start = layoutParams.leftMargin / secondWidth;
                int duration = hori2_layout.getWidth() / secondWidth;
                save(start, duration);
            }
        });

        // Attaches the drag listeners for both selection handles.
        moveHandel();

        // One thumbnail per second of video
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Frame extraction runs off the UI thread; each finished thumbnail is handed to
                // the UI thread.
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(path);
                // Whole seconds only: 6500 ms gives 6 thumbnails at 0 to 5 s, and a trailing
                // partial second gets none.
                int size = durationInt / 1000;
                for (int i = 0; i < size; i++) {

                    // Time is in microseconds, i seconds = i * 1,000,000 plus 1;
                    // OPTION_CLOSEST_SYNC returns the nearest sync frame, which may not be exactly
                    // at that second.
                    Bitmap bitmap = media.getFrameAtTime(i*1000L*1000L+1,MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    Bitmap frame = BitmapUtils.compressJPEG(bitmap, 10);
                    // A local copy of the loop index for use inside the inner Runnable.
                    int index = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageView preImg = new ImageView(thisAct);
                            preImg.setAdjustViewBounds(true);
                            preImg.setImageBitmap(frame);
                            // Height matches the strip and adjustViewBounds sets the width from
                            // the frame's aspect ratio, so every thumbnail has the same width for
                            // same-sized frames.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            hori_layout.addView(preImg, params);
                            // On the first thumbnail only, the length label is shown and
                            // secondWidth is measured after layout, since getWidth is 0 before
                            // layout.
                            if (index == 0) {
                                tv_time.setVisibility(View.VISIBLE);
                                preImg.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        secondWidth = hori_layout.getChildAt(0).getWidth();
                                    }
                                });
                            }
                        }
                    });
                }
                try {
                    // Released after the loop once every frame has been taken.
                    media.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

        // Refreshes the progress bar every 500 ms until the activity finishes or is destroyed,
        // running run() on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checked before each sleep, so at most one more tick is posted after the activity
                // starts finishing.
                while (!isFinishing() && !isDestroyed()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(VideoCroppingActivity.this);
                }

            }
        }).start();
    }


    /**
     * Formats seconds as zero-padded hh:mm:ss, e.g. 3725 gives h 1, m 2, s 5, so "01:02:05"; here
     * it is used only for the log line in save.
     */
    public static String toTime(int second) {
        StringBuilder sb = new StringBuilder();
        int h = second / (60 * 60);
        int m = (second%(60*60))/60;
        int s = second % 60;
        if (h < 10) {
            sb.append(0);
        }
        sb.append(h).append(":");
        if (m < 10) {
            sb.append(0);
        }
        sb.append(m).append(":");
        if (s < 10) {
            sb.append(0);
        }
        sb.append(s);
        return sb.toString();
    }

    public void save(int start,int duration){
        // A new timestamp-named output in the PathConfig video folder, so successive saves do not
        // overwrite one another.
        File file = new File(PathConfig.getInstance().getVideo(), System.currentTimeMillis() + ".mp4");

        // The dialog text is rewritten with the percentage on each onProgress call and dismissed
        // on success or failure.
        Loading load = new Loading(thisAct, "视频剪辑0%");
        load.show();

        // EpVideo hands path to ffmpeg as one argument, so a path with spaces stays whole.
        EpVideo video = new EpVideo(path).clip(start, duration);
        Log.d(TAG, "save: " + path + " " + toTime(start) + " " + toTime(duration));

        EpEditor.exec(video, new EpEditor.OutputOption(file.getAbsolutePath()), new OnEditorListener() {
            @Override
            public void onSuccess() {
                load.dismiss();
                // The success popup is posted through the video view with a 100 ms delay after the
                // loading dialog is dismissed, so it runs on the UI thread.
                my_videoview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new XPopup.Builder(thisAct)
                                .isDestroyOnDismiss(true)
                                .asCustom(new Success(thisAct,"我的视频"))
                                .show();
                    }
                },100);
            }

            @Override
            public void onFailure() {
                load.dismiss();
            }

            @Override
            public void onProgress(float v) {
                // Capped at 1, so a reported 1.2 still shows 100%.
                if(v > 1){
                    v = 1;
                }
                load.setMessage("视频剪辑" + (int)(v*100) +"%");
            }
        });
    }

    private void moveHandel() {
        // At ACTION_DOWN the raw x and the current left margin are saved; each move sets the
        // margin to that margin plus the finger's travel, clamped at 0. Example: down at x 200
        // with margin 60, moved to 260, gives margin 120.
        left_img.setOnTouchListener(new View.OnTouchListener() {
            float x;
            int left;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Keeps ancestors such as the scroll container from taking over the gesture while
                // a handle is dragged.
                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getRawX();
                        left = ((ViewGroup.MarginLayoutParams) hori2_layout.getLayoutParams()).leftMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        float lefts = event.getRawX() - x +
                                left;
                        if (lefts < 0) {
                            lefts = 0;
                        }

                        ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) hori2_layout.getLayoutParams();

                        // Widening (a smaller margin) is always applied; narrowing is applied only
                        // while the selection is wider than one second's thumbnail. getWidth is
                        // the last laid-out width, so it can lag one move behind.
                        if (hori2_layout.getWidth() > secondWidth || lefts < l.leftMargin) {
                            l.leftMargin = (int) lefts;
                            hori2_layout.setLayoutParams(l);
                            // Label shows the selection in seconds, e.g. 270 px over a secondWidth
                            // of 60 gives "4.5s".
                            float secondDuration = (float) hori2_layout.getWidth() / secondWidth;
                            tv_time.setText(String.format("%.1fs",secondDuration));
                        }

                        break;
                }
                // Consuming every event keeps the move stream coming to this handle.
                return true;
            }
        });

        // Mirror of the left handle: the sign is reversed, so dragging left grows the right
        // margin. Example: down at x 500 with margin 0, moved to 440, gives margin 60.
        right_img.setOnTouchListener(new View.OnTouchListener() {
            float x;
            int right;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getRawX();
                        right = ((ViewGroup.MarginLayoutParams) hori2_layout.getLayoutParams()).rightMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        float rights = x - event.getRawX() + right;
                        if (rights < 0) {
                            rights = 0;
                        }

                        ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) hori2_layout.getLayoutParams();
                        if (hori2_layout.getWidth() > secondWidth || rights < l.rightMargin) {
                            l.rightMargin = (int) rights;
                            hori2_layout.setLayoutParams(l);
                            float secondDuration = (float) hori2_layout.getWidth() / secondWidth;
                            tv_time.setText(String.format("%.1fs",secondDuration));
                            // Shifts the length label left by the right margin so it follows the
                            // selection's right edge.
                            tv_time.setTranslationX(-rights);
                        }

                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the screen pauses playback and resets the flag and icon, so the next tap resumes
        // playback.
        if(my_videoview.isPlaying()){
            my_videoview.pause();
            isPlay = false;
            play_btn.setImageResource(R.mipmap.aabf);
        }
    }

    /**
     * Called every 500 ms: updates the current time text, then widens the bar to the played
     * fraction, e.g. currentPosition=3000 of 6000 ms over 400 px gives 200 px.
     */
    @Override
    public void run() {

        int currentPosition = my_videoview.getCurrentPosition();
        // Current position in ms, formatted by the helper on SearchVideoActivity.
        String currentTime = SearchVideoActivity.durationToTime(currentPosition);
        current_duration_tv.setText(currentTime);

        int width = jindu_bg.getWidth();
        float left = width * ((float)currentPosition/durationInt);
        ViewGroup.LayoutParams layoutParams = jindu_view.getLayoutParams();
        // The fill width and the dot's offset share the same pixel value, so the dot sits at the
        // fill's end.
        layoutParams.width = (int) left;
        jindu_view.setLayoutParams(layoutParams);
        point_view.setTranslationX(left);
    }
}
