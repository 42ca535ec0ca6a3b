/*
 * Plays a video and writes a smaller copy next to it when btn15 is tapped. speed shows a loading
 * dialog and starts a worker thread. That thread reads the source bitrate and size from metadata
 * and derives lower output settings from them. It then runs VideoProcessor to completion and posts
 * a success or failure toast to the UI thread. The dialog is dismissed after either result.
 */
package com.ixvoza.dshipin;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.hw.videoprocessor.VideoProcessor;
import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.ixvoza.dshipin.databinding.ActivityVideoYasuoBinding;

import java.io.File;

public class VideoYasuoActivity extends BaseActivity<ActivityVideoYasuoBinding> {
    @Override
    public void init() {
        Bundle data = getIntentData();
        String url = data.getString("url");
        binding.jzVideo.setUp(url, "");
        binding.jzVideo.startVideo();
        binding.jzVideo.fullscreenButton.setVisibility(View.GONE);
        binding.back.setOnClickListener(
                v -> finish()
        );

        binding.btn15.setOnClickListener(
                v -> {
                    speed(url,1.5f);
                }
        );
    }

    private void speed(String inputPath,float speed) {
        LoadingDialog dialog = new LoadingDialog(thisAtv);
        dialog.show();
        File inputFile = new File(inputPath);
        // A new timestamp on each run keeps repeated runs from writing to the same name.
        File outPath = new File(inputFile.getParentFile(), "yasuo"+System.currentTimeMillis()+inputFile.getName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // These defaults, 3,000,000 bps and 500x500, are kept for any value the metadata
                // step fails to produce.
                int bitrate = 3000 * 1000;//指定比特率
                int w = 500,h = 500;
                MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
                try {
                    mediaMetadata.setDataSource(inputPath);

                    String vBit = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    String width = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    // 按原视频的比特率和宽高计算输出参数
                    Log.e("ContentValues", "当前视频比特率->：" + vBit);
                    if (vBit != null && !vBit.isEmpty()) {
                        int sourceBitrate = Integer.parseInt(vBit);
                        // The output bitrate is a tenth of the source: 8,000,000 becomes 800,000.
                        bitrate = (int) (sourceBitrate * 0.1f);
                    }
                    // Each side is halved and truncated, so 1921 becomes 960. If width fails to
                    // parse, both sides stay 500; if only height fails, w is already halved while
                    // h stays 500.
                    w = (int) (Integer.parseInt(width) * 0.5);
                    h = (int) (Integer.parseInt(height) * 0.5);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // release() throws IOException from API 29 on
                    try {
                        mediaMetadata.release();
                    } catch (Exception e) {
                    }
                }

                Log.e("ContentValues", "指定比特率->：" + bitrate);
                try {
                    // The encode runs fully on this worker thread at 10 fps before the success
                    // toast is posted; any exception it throws goes to the failure branch.
                    VideoProcessor.processor(thisAtv)
                            .input(inputPath)
                            .outWidth(w)
                            .outHeight(h)
                            .output(outPath.getAbsolutePath())
                            .bitrate(bitrate)
                            .frameRate(10)
                            .process();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(thisAtv,"压缩成功",Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(thisAtv,"压缩失败",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Reached after either branch, so the dialog closes on both success and failure.
                dialog.dismiss();
            }
        }).start();



    }


    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
