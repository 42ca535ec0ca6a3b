/*
 * Plays the video at the "url" extra and lets the user re-encode it at one of four fixed rate
 * factors with EpEditor. The result is written beside the source file and played in place of it.
 * The 1.0 button just restarts the original URL without any processing. As in ShipinActivity, the
 * back key goes to the player first and all videos are released on pause.
 */
package com.ixvoza.dshipin;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.ixvoza.dshipin.databinding.ActivityVideoBinding;

import java.io.File;

public class VideoBiansuActivity extends BaseActivity<ActivityVideoBinding> {

    @Override
    public void init() {
        String url = getIntentData().getString("url");
        binding.jzVideo.setUp(url, "");
        binding.jzVideo.startVideo();
        binding.jzVideo.fullscreenButton.setVisibility(View.GONE);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speed(url, 3);
            }
        });
        binding.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speed(url, 2);
            }
        });
        binding.btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speed(url, 1.5f);
            }
        });
        binding.btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No file is created for 1.0; the player is simply pointed back at the unmodified
                // source.
                binding.jzVideo.setUp(url, "");
                binding.jzVideo.startVideo();
            }
        });
        binding.btn075.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speed(url, 0.75f);
            }
        });
    }

    /**
     * The loading dialog stays up until EpEditor reports success or failure. Each tap creates a
     * new dialog and starts a new job.
     */
    private void speed(String path, float f) {
        LoadingDialog dialog = new LoadingDialog(thisAtv);
        dialog.show();
        File file = new File(path);
        // The output name is the factor put in front of the source name; for example 1.5 on b.mp4
        // gives x1.5_b.mp4, and 2 gives x2.0_b.mp4 because the float prints with a decimal.
        // Repeating a factor reuses the same output path.
        File outFile = new File(file.getParentFile(), "x" + f + "_" + file.getName());
        // EpEditor.PTS.ALL passes the factor f as the timestamp change for every stream.
        EpEditor.changePTS(path, outFile.getAbsolutePath(), f, EpEditor.PTS.ALL, new OnEditorListener() {
            @Override
            public void onSuccess() {
                dialog.dismiss();
                // The player update is posted with runOnUiThread, so the view calls run on the
                // main thread whatever thread EpEditor calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.jzVideo.setUp(outFile.getAbsolutePath(), "");
                        binding.jzVideo.startVideo();
                    }
                });
            }

            @Override
            public void onFailure() {
                dialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(thisAtv, "变速失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(float v) {
                // Progress is only logged and not shown to the user.
                Log.d("VideoActivity", "onProgress: " + v);
            }
        });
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
