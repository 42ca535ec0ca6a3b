package com.selrabex.shiping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.selrabex.shiping.folder.FolderFragment;
import com.selrabex.shiping.home.HomeFragment;
import com.selrabex.shiping.wode.MineFragment;
import com.selrabex.shiping.xiaogongju.XiaoGongJuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final int[] TABS = {R.id.tb1, R.id.tb2, R.id.tb3, R.id.tb4};
    private static final int[] ON = {R.mipmap.aasy, R.mipmap.aawjj, R.mipmap.aaxgjd, R.mipmap.aawd};
    private static final int[] OFF = {R.mipmap.aashouye, R.mipmap.aawenjianjia, R.mipmap.aaxiaogongju, R.mipmap.aawode};
    private static final Class<?>[] PAGES = {HomeFragment.class, FolderFragment.class, XiaoGongJuFragment.class, MineFragment.class};

    @Test
    public void tabsSwitchThePagesAndTheirIcons() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        ViewPager2 vp = activity.findViewById(R.id.vp);
        for (int tab = 3; tab >= 0; tab--) {
            activity.findViewById(TABS[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, vp.getCurrentItem());
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
            assertSame(PAGES[tab], page.getClass());
            assertTrue(page.isResumed());
            for (int i = 0; i < TABS.length; i++) {
                TextView tv = activity.findViewById(TABS[i]);
                int icon = i == tab ? ON[i] : OFF[i];
                assertSame(activity.getDrawable(icon).getConstantState(), tv.getCompoundDrawables()[1].getConstantState());
            }
        }
    }
}
