package com.ixvoza.dshipin.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.king.base.fragment.BaseFragment;
import com.ixvoza.dshipin.databinding.FragmentGuancangBinding;

public class GuancangFragment extends BaseFragment<FragmentGuancangBinding> {
    @Override
    public void init() {

        // Two pages: position 0 is editing and position 1 is the URL view. The pager gets a new
        // instance each time it asks, as it may ask again for a page it removed.
        binding.vp.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? new VideoEditFragment() : new VideoUrlFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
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
