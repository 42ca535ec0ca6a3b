package com.ixvoza.dshipin.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.king.base.fragment.BaseFragment;
import com.ixvoza.dshipin.databinding.FragmentGuancangBinding;

public class GuancangFragment extends BaseFragment<FragmentGuancangBinding> {
    @Override
    public void init() {

        // The fragment instances are built once and handed out by position. Position 0 is editing
        // and position 1 is the URL view.
        Fragment[] fragments = new Fragment[]{new VideoEditFragment(),new VideoUrlFragment()};

        binding.vp.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });

        // Swiping is turned off, so pages change only through the edit and play buttons, without
        // animation.
        binding.vp .setUserInputEnabled(false);
        binding.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.vp.setCurrentItem(0,false);
            }
        });
        binding.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.vp.setCurrentItem(1,false);
            }
        });
    }
}
