/*
 * Full-screen playback of the URL passed in as "url". The player's fullscreen button is hidden,
 * and its back button is reused to close the screen. The back key goes to the player first, and
 * every video is released on pause, so playback stops when the screen is left.
 */
package com.ixvoza.dshipin;

import android.view.View;

import cn.jzvd.Jzvd;

import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.ixvoza.dshipin.databinding.ActivityShipinBinding;
import com.ixvoza.dshipin.databinding.ItemShipBinding;

public class ShipinActivity extends BaseActivity<ActivityShipinBinding> {
    BaseKAdapter<VideoData, ItemShipBinding> adapter;

    @Override
    public void init() {
        String url = getIntentData().getString("url");
        binding.jzVideo.setUp(url, "");
        binding.jzVideo.startVideo();
        binding.jzVideo.fullscreenButton.setVisibility(View.GONE);
        binding.jzVideo.backButton.setImageResource(R.mipmap.back);
        binding.jzVideo.backButton.setVisibility(View.VISIBLE);
        binding.jzVideo.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles the key itself, and the activity
        // then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops audio from carrying on in the background.
        Jzvd.releaseAllVideos();
    }
}
