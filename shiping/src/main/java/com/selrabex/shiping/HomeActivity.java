package com.selrabex.shiping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.demo.MyOnDialogListener;
import com.demo.app.ApiUtils;
import com.demo.app.OnCallback;
import com.selrabex.shiping.folder.FolderFragment;
import com.selrabex.shiping.home.HomeFragment;
import com.selrabex.shiping.wode.MineFragment;
import com.selrabex.shiping.xiaogongju.XiaoGongJuFragment;

import org.json.JSONObject;

/**
 * The app's start: four pages (home, folder, tools, mine) switched by the bottom tabs, each tab
 * icon selected or not. Swiping is off; only the tabs switch pages, and the shown page is the
 * resumed one. On start it shows the SDK's consent dialog (first run only), then loads the SDK's
 * config (ApiUtils.data), which the SDK's later calls read; declining closes the app.
 */
public class HomeActivity extends BaseActivity {

    /**
     * These three arrays are parallel. Index i is tab i's view id, its selected icon, its
     * unselected icon and pager page i, so all must keep the same length.
     */
    private final int[] tabs = {R.id.tb1, R.id.tb2, R.id.tb3, R.id.tb4};
    private final int[] selected = {R.mipmap.aasy, R.mipmap.aawjj, R.mipmap.aaxgjd, R.mipmap.aawd};
    private final int[] unselected = {R.mipmap.aashouye, R.mipmap.aawenjianjia, R.mipmap.aaxiaogongju, R.mipmap.aawode};

    private ViewPager2 vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        vp = findViewById(R.id.vp);
        vp.setUserInputEnabled(false);
        vp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions follow the order of tabs. Position 3, and any position beyond it,
                // gives the mine page.
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new FolderFragment();
                    case 2:
                        return new XiaoGongJuFragment();
                    default:
                        return new MineFragment();
                }
            }

            @Override
            public int getItemCount() {
                // The page count follows the number of tabs, so a new page also needs a tab id and
                // both of its icons.
                return tabs.length;
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        // Selecting page 0 at start also sets the first icons.
        select(0);
        ApiUtils.getJsonInfo(new MyOnDialogListener(this, null, new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public void onError(String errorMsg) {
            }
        }));
    }

    private void select(int index) {
        // false switches without animation, so the pages in between are not scrolled through.
        vp.setCurrentItem(index, false);
        for (int i = 0; i < tabs.length; i++) {
            ((TextView) findViewById(tabs[i])).setCompoundDrawablesWithIntrinsicBounds(0,
                    i == index ? selected[i] : unselected[i], 0, 0);
        }
    }
}
