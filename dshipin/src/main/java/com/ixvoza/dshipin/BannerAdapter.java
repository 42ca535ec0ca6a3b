/*
 * Feeds a banner with image addresses, loading each one into the holder's ImageView with Glide.
 */
package com.ixvoza.dshipin;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class BannerAdapter extends BannerImageAdapter<String> {

    public BannerAdapter(List<String> data) {
        super(data);
    }

    /**
     * Glide is tied to the image view's context, so each load follows that context's lifecycle.
     */
    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        //图片加载自己实现
        Glide.with(holder.imageView.getContext())
                .load(data)
                .into(holder.imageView);
    }
}
