/*
 * Hosts the app's four main pages in a ViewPager2 and swaps between them with four image buttons,
 * each of which also resets every button's icon so only the chosen one looks checked. The pages
 * are built once in init and handed to the adapter by index. Swiping is turned off, so the buttons
 * are the only way to change page. When the server status returned by ApiUtils is 1, the pyq page
 * is selected at start and its button shown. onActivityResult takes the first item picked by a
 * chooser and opens one of four video editing screens, chosen by request code.
 */
package com.ixvoza.dshipin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.demo.app.ApiUtils;
import com.demo.app.PYQFragment;
import com.king.base.activity.BaseActivity;
import com.tencent.mmkv.MMKV;
import com.ixvoza.dshipin.databinding.ActivityMainBinding;
import com.ixvoza.dshipin.ui.DaolanFragment;
import com.ixvoza.dshipin.ui.GuancangFragment;
import com.ixvoza.dshipin.ui.HomeFragment;

import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    @Override
    public void init() {
        // Page order here sets the index each button passes to setCurrentItem: 0 home, 1 guancang,
        // 2 daolan, 3 pyq. The button order on screen differs, so pyq uses 3 and daolan uses 2.
        Fragment[] fragments = new Fragment[]{
                new HomeFragment(),
                new GuancangFragment(),
                new DaolanFragment(),
                new PYQFragment()};

        // With swiping disabled, the page can only change through the click handlers below, which
        // keeps the checked icons in step with the visible page.
        binding.vp.setUserInputEnabled(false);
        binding.vp.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the same prebuilt instance for a position instead of a new one, so the
                // array length must match getItemCount.
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });

        binding.shouye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The false argument switches pages without the scroll animation.
                binding.vp.setCurrentItem(0,false);
                binding.shouye.setImageResource(R.mipmap.image_video_play_checked);
                binding.guancang.setImageResource(R.mipmap.image_video_clip);
                binding.pyq.setImageResource(R.mipmap.pyq2);
                binding.daolan.setImageResource(R.mipmap.image_setting);

            }
        });
        binding.guancang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                binding.vp.setCurrentItem(1, false);
                binding.shouye.setImageResource(R.mipmap.image_video_play);
                binding.guancang.setImageResource(R.mipmap.image_video_clip_checked);
                binding.pyq.setImageResource(R.mipmap.pyq2);
                binding.daolan.setImageResource(R.mipmap.image_setting);
            }
        });
        binding.pyq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                binding.vp.setCurrentItem(3, false);
                binding.shouye.setImageResource(R.mipmap.image_video_play);
                binding.guancang.setImageResource(R.mipmap.image_video_clip);
                binding.pyq.setImageResource(R.mipmap.pyq);
                binding.daolan.setImageResource(R.mipmap.image_setting);
            }
        });
        binding.daolan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                binding.vp.setCurrentItem(2, false);
                binding.shouye.setImageResource(R.mipmap.image_video_play);
                binding.guancang.setImageResource(R.mipmap.image_video_clip);
                binding.pyq.setImageResource(R.mipmap.pyq2);
                binding.daolan.setImageResource(R.mipmap.image_setting_checked);
            }
        });
        // performClick runs the pyq handler above, so the pager moves to index 3 and the icons
        // update exactly as if the user had tapped it.
        if (ApiUtils.getData().getStatus() == 1) {
            binding.pyq.performClick();
            binding.pyq.setVisibility(View.VISIBLE);
        }
    }
    private void showDialog(){
        // Clears the isFirst flag in MMKV before the dialog shows.
        MMKV.defaultMMKV().encode("isFirst", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        SpannableString text = new SpannableString("您的“个性推荐”开关已开启\n可在设置-查看个性化推荐开关");
        // Colours characters 2 to 7 of the message, the quoted phrase together with its quote
        // marks, since the end index 8 is exclusive.
        text.setSpan(new ForegroundColorSpan(Color.YELLOW),2,8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(text);
        SpannableString ok = new SpannableString("确定");
        ok.setSpan(new ForegroundColorSpan(Color.RED),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setPositiveButton(ok,null);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // Each request code maps to one editor: 11 speed, 22 compress, 33 trim, 44 crop. Only
            // the first selected path is passed on as "url". An empty or missing list starts
            // nothing, and any other code is ignored.
            List<String> selectItems = data.getStringArrayListExtra("selectItems");
            if (requestCode == 11) {
                if (selectItems != null && selectItems.size() > 0) {
                    launch(VideoBiansuActivity.class).add("url", selectItems.get(0)).start();
                }
                return;
            } else if (requestCode == 22) {
                if (selectItems != null && selectItems.size() > 0) {
                    launch(VideoYasuoActivity.class).add("url", selectItems.get(0)).start();
                }
                return;
            } else if (requestCode == 33) {
                if (selectItems != null && selectItems.size() > 0) {
                    launch(VideoCaijianActivity.class).add("url", selectItems.get(0)).start();
                }
                return;
            }else if(requestCode == 44){
                if (selectItems != null && selectItems.size() > 0) {
                    launch(VideoCropActivity.class).add("url", selectItems.get(0)).start();
                }
                return;
            }
        }

    }
}
