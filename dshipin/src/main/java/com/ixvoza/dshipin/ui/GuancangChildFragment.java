/*
 * Shows one image from the img argument and opens GuancangListActivity with the id argument when
 * the image is tapped.
 */
package com.ixvoza.dshipin.ui;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.king.base.fragment.BaseFragment;
import com.ixvoza.dshipin.databinding.FragmentGuancangChildBinding;

public class GuancangChildFragment extends BaseFragment<FragmentGuancangChildBinding> {
    @Override
    public void init() {
        // Both arguments are read once in init; getArguments must not be null or this line throws.
        String id = getArguments().getString("id");
        String img = getArguments().getString("img");
        Glide.with(getActivity()).load(img).into(binding.imgIv);
        binding.imgIv.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(),GuancangListActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
        });
    }
}
