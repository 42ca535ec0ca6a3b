/*
 * Builds the home screen: a banner of two looping images and three buttons that open the local
 * video, image and music screens. Each button first calls isStoragePermissions. If that returns
 * true the screen opens; if it returns false a dialog is shown and nothing opens, so the user must
 * tap again after granting. A banner tap is routed to existing clicks. Slide 0 clicks the host
 * activity's guancang view, and any other slide clicks the image button here, so it goes through
 * the same permission check.
 */
package com.ixvoza.dshipin.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.king.base.adapter.BaseKAdapter;
import com.king.base.fragment.BaseFragment;
import com.ixvoza.dshipin.Banner2Adapter;
import com.ixvoza.dshipin.LocaImageActivity;
import com.ixvoza.dshipin.LocaMusicActivity;
import com.ixvoza.dshipin.LocaVideoActivity;
import com.ixvoza.dshipin.MainActivity;
import com.ixvoza.dshipin.R;
import com.ixvoza.dshipin.databinding.FragmentHomeBinding;
import com.ixvoza.dshipin.databinding.ItemHomeBinding;
import com.ixvoza.dshipin.http.model.HotList;
import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    BaseKAdapter<HotList, ItemHomeBinding> adapter;

    @Override
    public void init() {
        // Order matters: the banner click handler treats position 0 as the first image and every
        // other position as the second.
        List<Integer> banners = new ArrayList<>();
        banners.add(R.mipmap.image_banner);
        banners.add(R.mipmap.image_banner_02);
        binding.banner.setAdapter(new Banner2Adapter(banners));
        binding.banner.isAutoLoop(true);
        BaseIndicator indicator = new BaseIndicator(thisAtv);
        binding.banner.setIndicator(indicator);
        // 3000 is the loop time between slides; it only applies because isAutoLoop(true) was set
        // above.
        binding.banner.setLoopTime(3000);

        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The cast requires the fragment to be hosted by MainActivity, whose binding must
                // expose guancang; any other host fails here with a ClassCastException.
                if (position == 0) ((MainActivity) getActivity()).binding.guancang.performClick();
                else binding.image.performClick();
            }
        });
        // The banner is started only after the adapter, indicator, loop time and listener are set,
        // so it starts with its full setup.
        binding.banner.start();


        binding.video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissions()) {
                    launch(LocaVideoActivity.class).start();
                }
            }
        });
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissions()) {
                    launch(LocaImageActivity.class).start();
                }
            }
        });
        binding.music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissions()) {
                    launch(LocaMusicActivity.class).start();
                }
            }
        });
    }

    /**
     * 检查存储读取权限，未授予时弹窗提示
     */
    public boolean isStoragePermissions() {
        // The check reads the permission at call time and returns at once, so the boolean never
        // reflects a grant made from the dialog.
        if (ActivityCompat.checkSelfPermission(thisAtv, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("\u6743\u9650\u63d0\u9192");
            builder.setMessage("\u6e29\u99a8\u63d0\u793a\uff1a\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u8981\u8bfb\u5199\u5b58\u50a8\u6743\u9650\uff01");
            builder.setPositiveButton("\u53bb\u6388\u6743", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //请求存储读取权限
                    ActivityCompat.requestPermissions(thisAtv,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
                }
            });
            // A null listener means this button only closes the dialog.
            builder.setNegativeButton("\u53d6\u6d88", null);
            builder.show();
            return false;
        } else {
            return true;
        }
    }
}
