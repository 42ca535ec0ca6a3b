/*
 * Shows the image at the "url" intent extra using Glide, with a back button that closes the
 * screen.
 */
package com.ixvoza.dshipin;

import android.view.View;

import com.bumptech.glide.Glide;
import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.ixvoza.dshipin.databinding.ActivityTupainBinding;
import com.ixvoza.dshipin.databinding.ItemShipBinding;

public class TupianActivity extends BaseActivity<ActivityTupainBinding> {
    BaseKAdapter<VideoData, ItemShipBinding> adapter;

    @Override
    public void init() {
        String url = getIntentData().getString("url");
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(thisAtv).load(url).into(binding.imgIv);
    }
}
