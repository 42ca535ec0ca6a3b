/*
 * Plays a video and crops the rectangle chosen in cropView into a new file next to the source.
 * init resizes the player's layout to the video's pixel width and height read from metadata. Save
 * takes the size and offset of cropView's rect as they are and passes them as the crop's width,
 * height and origin. Rects smaller than 300 on either side are refused. Otherwise clip runs an
 * EpEditor crop job and closes the screen on success.
 */
package com.ixvoza.dshipin;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.ixvoza.dshipin.databinding.ActivityVideoCropBinding;

import java.io.File;

public class VideoCropActivity extends BaseActivity<ActivityVideoCropBinding> {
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

        binding.save.setOnClickListener(v -> {
            Rect rect = binding.cropView.rect;
            // Either side under 300 fails, so 400x250 is refused even though the area is large.
            if(rect.width()<300||rect.height()<300){

                Toast.makeText(thisAtv,"裁剪的视频宽高必须要大于300x300，请重新调整",Toast.LENGTH_SHORT).show();
                return;
            }
            // The arguments are width, height, then the left and top offsets of the rect.
            clip(url,rect.width(),rect.height(),rect.left,rect.top);

        });

        MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
        try {
            mediaMetadata.setDataSource(url);
            String width = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            ViewGroup.LayoutParams layoutParams = binding.jzVideo.getLayoutParams();
            // If the metadata lacks a dimension, parseInt throws, the empty catch swallows it, and
            // the player keeps its layout size.
            layoutParams.width = Integer.parseInt(width);
            layoutParams.height = Integer.parseInt(height);
            binding.jzVideo.setLayoutParams(layoutParams);
            Log.d("VideoCropActivity", "init: " + width + "," + height);
        } catch (Exception e) {

        } finally {
            // release() throws IOException from API 29 on
            try {
                mediaMetadata.release();
            } catch (Exception e) {
            }
        }


    }

    private void clip(String inputPath,float width,float height,float startW,float startH) {
        LoadingDialog dialog = new LoadingDialog(thisAtv);
        dialog.show();
        EpVideo epVideo = new EpVideo(inputPath);
        epVideo.crop(width,height,startW,startH);
        File inputFile = new File(inputPath);
        // The output name joins all four floats and the source name: 400x300 at (10,20) on a.mp4
        // gives "crop400.0_300.0_10.0_20.0a.mp4".
        File outPath = new File(inputFile.getParentFile(), "crop"+width+"_"+height+"_"+startW+"_"+startH+inputFile.getName());
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outPath.getAbsolutePath());
        EpEditor.exec(epVideo, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                dialog.dismiss();
                // Posted to the main thread; the screen closes and then shows the success toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        Toast.makeText(thisAtv,"裁剪成功",Toast.LENGTH_SHORT).show();

                    }
                });

            }

            @Override
            public void onFailure() {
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
                // Progress is only logged.
                Log.d("VideoActivity", "onProgress: "+progress);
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
