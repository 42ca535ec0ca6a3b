/*
 * Plays a video and lets the user choose a time range by dragging two handles along a bar, then
 * writes that range to a new file next to the source. The handles keep their pixel positions in
 * min and max. trackLength holds the bar's full width once layout has run, and duration holds the
 * video length in ms. Both setClipTime and the save handler turn the pixel span into ms with the
 * ratio duration / trackLength. Dragging only updates the clipTime label. Save checks that label,
 * converts the span to whole seconds and calls clip, which runs the EpEditor job and closes the
 * screen on success.
 */
package com.ixvoza.dshipin;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.ixvoza.dshipin.databinding.ActivityVideoCaijianBinding;

import java.io.File;

public class VideoCaijianActivity extends BaseActivity<ActivityVideoCaijianBinding> {
    @Override
    public void init() {
        Bundle data = getIntentData();
        String url = data.getString("url");
        binding.jzVideo.setUp(url, "");
        JZMediaSystem mediaInterface =(JZMediaSystem) binding.jzVideo.mediaInterface;
        binding.jzVideo.startVideo();
        binding.jzVideo.fullscreenButton.setVisibility(View.GONE);
        binding.back.setOnClickListener(
                v -> finish()
        );

        binding.save.setOnClickListener(v -> {
            // The check works on the formatted label, so any selection shorter than one second
            // shows "00:00" and is rejected here.
            if (TextUtils.equals(binding.clipTime.getText(), "00:00")) {
                Toast.makeText(thisAtv, "裁剪时间少于1秒", Toast.LENGTH_SHORT).show();
                return;
            }
            // The two labels are compared at one-second resolution, so a selection that matches
            // the full length to the second counts as the whole video.
            if (TextUtils.equals(binding.clipTime.getText(), binding.endTime.getText())) {
                Toast.makeText(thisAtv, "裁剪时间与原视频相同", Toast.LENGTH_SHORT).show();
                return;
            }
            // Float division, so no part of a millisecond per pixel is lost: with duration
            // 3000 ms over a 280 px bar, step is about 10.7 ms per pixel.
            float step = duration / trackLength;//每像素对应的时长
            // The pixel span is cut to whole pixels before scaling: with duration 30000 and
            // trackLength 300 (100 ms per pixel), a span of 200.7 px becomes 200, so 20000 ms are
            // selected and 10000 ms remain.
            long mediaPlayerLastTime = duration - Math.round((int) (max - min) * step);//剩余视频时长
            // The selected length, duration minus the unselected part; e.g. 200 px at 100 ms per
            // pixel gives 20000 ms.
            int clipDuration = (int) (duration - mediaPlayerLastTime);//裁剪时长
            // The clip start: the left handle offset in pixels times ms per pixel, e.g. 150 px
            // gives 15000 ms.
            int clipStart = (int) (min * step);//裁剪起点
            Log.d("VideoCaijianActivity", "onClick: 从：" + clipStart + " 裁剪到：" + clipDuration);
            // Integer division drops the milliseconds, so a start of 15999 ms is passed as 15 s
            // and a length of 20999 ms as 20 s.
            clip(url,clipStart/1000,clipDuration/1000);

        });

        MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
        try {
            mediaMetadata.setDataSource(url);
            // If the metadata can't be read, duration stays 0, the labels keep their layout text
            // and every clip length computes to 0; a toast says so.
            duration = Long.parseLong(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Both labels start at the full length because the selection starts out covering the
            // whole bar.
            binding.endTime.setText(getTotalTime(duration));
            binding.clipTime.setText(getTotalTime(duration));
        } catch (Exception e) {
            Toast.makeText(thisAtv, "视频时长读取失败", Toast.LENGTH_SHORT).show();
        } finally {
            // release() throws IOException from API 29 on
            try {
                mediaMetadata.release();
            } catch (Exception e) {
            }
        }

        // Widths are only known after layout, so the track length is read in a posted runnable.
        // trackLength keeps it; max later moves with the right handle.
        binding.progressTv.post(new Runnable() {
            @Override
            public void run() {
                // Until this runs, max and trackLength are still 0, so the drag clamps and the
                // ms-per-pixel ratio have no real range yet.
                max = binding.progressTv.getWidth() - binding.endView.getWidth();
                trackLength = max;
            }
        });

        // The left handle's position is the translation it had at ACTION_DOWN plus the finger's
        // raw X movement since then, so it moves with the finger wherever it was grabbed.
        binding.startView.setOnTouchListener(new View.OnTouchListener() {
            float downRawX;
            float downTranslationX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = event.getRawX() - downRawX;
                    float translationX = downTranslationX + dx;
                    // Clamped to [0, max] so the left handle can never pass the right one.
                    if (translationX < 0) {
                        translationX = 0;
                    } else if (translationX > max) {
                        translationX = max;
                    }
                    min = translationX;
                    v.setTranslationX(translationX);

                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) binding.progressTv.getLayoutParams();
                    // The highlighted bar's left edge follows the left handle through its left
                    // margin.
                    margin.leftMargin = (int) min;
                    binding.progressTv.setLayoutParams(margin);
                    setClipTime();
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downRawX = event.getRawX();
                    downTranslationX = v.getTranslationX();
                }

                // Returning true claims the gesture, so the later MOVE events reach this listener.
                return true;
            }
        });

        // The right handle starts at the track end and only moves left, so its translation is
        // always 0 or negative.
        binding.endView.setOnTouchListener(new View.OnTouchListener() {


            float downRawX;
            float downTranslationX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = event.getRawX() - downRawX;
                    float translationX = downTranslationX + dx;
                    // A positive value would push the handle past the track end. The else branch
                    // stops it at the left handle: with trackLength 600 and min 200, anything
                    // below -400 becomes -400, which makes max 200.
                    if (translationX > 0) {
                        translationX = 0;
                    } else if (trackLength - Math.abs(translationX) < min) {
                        translationX = -(trackLength - min);
                    }
                    // max becomes the right handle position measured from the track start, e.g.
                    // trackLength 600 with translation -100 gives 500.
                    max = trackLength + translationX;
                    v.setTranslationX(translationX);


                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) binding.progressTv.getLayoutParams();
                    // The bar's right margin equals how far the right handle has moved left of the
                    // track end.
                    margin.rightMargin = (int) (Math.abs(translationX));
                    binding.progressTv.setLayoutParams(margin);

                    setClipTime();
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downRawX = event.getRawX();
                    downTranslationX = v.getTranslationX();

                }
                return true;
            }

        });

    }

    /**
     * Right handle position in pixels from the track start, and the upper clamp for the left
     * handle.
     */
    float max;
    /**
     * Full usable bar width in pixels, fixed after the first layout pass.
     */
    float trackLength;
    /**
     * Left handle position in pixels from the track start.
     */
    float min;
    /**
     * Video length in ms from the metadata, or 0 if it could not be read.
     */
    long duration;
    /**
     * Uses the same formula as the save handler. duration minus the remaining time is just the
     * span times the ms-per-pixel ratio: 150 px at 100 ms per pixel shows "00:15".
     */
    private void setClipTime() {
        float step = duration / trackLength;//每像素对应的时长
        long mediaPlayerLastTime = duration - Math.round((int) (max - min) * step);//剩余视频时长
        String time = getTotalTime((duration-mediaPlayerLastTime));
        binding.clipTime.setText(time);
    }
    /**
     * 通过毫秒数获取格式化的时间
     *
     * @param mss 毫秒数
     * @return 格式化的时间
     */
    public String getTotalTime(long mss) {
        //定义
        long totalSeconds = 0;
        long totalMinutes = 0;
        long totalHour = 0;
        StringBuilder result = new StringBuilder();

        //毫秒转秒数
        totalSeconds = mss / 1000 % 60;
        //毫秒转分钟数
        totalMinutes = mss / (1000 * 60) % 60;
        //毫秒转小时数
        totalHour = mss / (1000 * 60 * 60);
        // The hour field appears only for an hour or more: 3725000 ms gives "01:02:05", 65000 ms
        // gives "01:05". Hours are not capped, so 100 hours gives "100:00:00".
        if (totalHour > 0) {//大于0小时
            if (totalHour < 10) {
                result.append(0).append(totalHour);
            } else {
                result.append(totalHour);
            }
            result.append(":");
        }
        if (totalMinutes < 10) {
            result.append(0).append(totalMinutes);
        } else {
            result.append(totalMinutes);
        }
        result.append(":");
        if (totalSeconds < 10) {
            result.append(0).append(totalSeconds);
        } else {
            result.append(totalSeconds);
        }
        return result.toString();
    }

    /**
     * Takes start and length in seconds. The output file name joins the float values and the
     * source name: start 15, length 20 and a.mp4 give "clip_15.0_20.0a.mp4".
     */
    private void clip(String inputPath,float startTime,float duration) {
        LoadingDialog dialog = new LoadingDialog(thisAtv);
        dialog.show();
        EpVideo epVideo = new EpVideo(inputPath);
        epVideo.clip(startTime,duration);
        File inputFile = new File(inputPath);
        File outPath = new File(inputFile.getParentFile(), "clip_"+startTime+"_"+duration+inputFile.getName());
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outPath.getAbsolutePath());
        EpEditor.exec(epVideo, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                dialog.dismiss();
                // The toast and finish are posted with runOnUiThread, so they run on the main
                // thread whichever thread calls onSuccess.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(thisAtv,"裁剪成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

            }

            @Override
            public void onFailure() {
                // On failure the dialog is closed and the screen stays open with a message.
                dialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(thisAtv,"裁剪失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onProgress(float progress) {
                // Progress is only logged; the loading dialog shows no percentage.
                Log.d("VideoActivity", "onProgress: "+progress);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // If the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
