/*
 * Feeds a banner with image resource ids, setting each one straight into the holder's ImageView.
 */
package com.ixvoza.dshipin;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class Banner2Adapter extends BannerImageAdapter<Integer> {

    public Banner2Adapter(List<Integer> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        // Each Integer must be a drawable resource id.
        holder.imageView.setImageResource(data);
    }
}
