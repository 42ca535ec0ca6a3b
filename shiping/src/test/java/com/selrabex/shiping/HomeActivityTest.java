package com.selrabex.shiping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.demo.app.LoginActivity;
import com.demo.server.SdkServer;
import com.selrabex.shiping.folder.FolderFragment;
import com.selrabex.shiping.folder.myaudio.MyAudioActivity;
import com.selrabex.shiping.folder.myimage.MyImageActivity;
import com.selrabex.shiping.folder.myvideo.MyVideoActivity;
import com.selrabex.shiping.home.HomeFragment;
import com.selrabex.shiping.home.searchvideo.SearchVideoActivity;
import com.selrabex.shiping.home.video.VideoActivity;
import com.selrabex.shiping.wode.MineFragment;
import com.selrabex.shiping.xiaogongju.XiaoGongJuFragment;
import com.selrabex.shiping.xiaogongju.searchimage.SearchImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The four arrays are indexed by tab and must stay in the same order.
     */
    private static final int[] TABS = {R.id.tb1, R.id.tb2, R.id.tb3, R.id.tb4};
    private static final int[] ON = {R.mipmap.aasy, R.mipmap.aawjj, R.mipmap.aaxgjd, R.mipmap.aawd};
    private static final int[] OFF = {R.mipmap.aashouye, R.mipmap.aawenjianjia, R.mipmap.aaxiaogongju, R.mipmap.aawode};
    private static final Class<?>[] PAGES = {HomeFragment.class, FolderFragment.class, XiaoGongJuFragment.class, MineFragment.class};

    @Test
    public void tabsSwitchThePagesAndTheirIcons() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        ViewPager2 vp = activity.findViewById(R.id.vp);
        // Counting down makes each click after the first move away from the page just checked,
        // ending on tab 0.
        for (int tab = 3; tab >= 0; tab--) {
            activity.findViewById(TABS[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, vp.getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its position.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
            assertSame(PAGES[tab], page.getClass());
            assertTrue(page.isResumed());
            for (int i = 0; i < TABS.length; i++) {
                TextView tv = activity.findViewById(TABS[i]);
                int icon = i == tab ? ON[i] : OFF[i];
                // The same drawable resource shares one constant state, so this checks which icon
                // each tab shows on top (index 1).
                assertSame(activity.getDrawable(icon).getConstantState(), tv.getCompoundDrawables()[1].getConstantState());
            }
        }
    }

    @Test
    public void tilesOpenTheSdkLoginUntilSignedInThenTheirScreens() throws Exception {
        // page, tile, the "type" extra (0: none) and the screen it opens
        int[][] tiles = {{0, R.id.v, 0}, {0, R.id.v_1, 1}, {0, R.id.v_2, 2}, {0, R.id.v_3, 3}, {0, R.id.t1, 5},
                {0, R.id.t2, 4}, {0, R.id.t3, 6}, {1, R.id.my_video, 0}, {1, R.id.my_image, 0}, {1, R.id.my_audio, 0},
                {2, R.id.v_1, 7}, {2, R.id.v_3, 8}, {2, R.id.img1, 1}, {2, R.id.img2, 2}, {2, R.id.img3, 3}, {2, R.id.img4, 4}};
        Class<?>[] screens = {VideoActivity.class, SearchVideoActivity.class, SearchVideoActivity.class,
                SearchVideoActivity.class, SearchVideoActivity.class, SearchVideoActivity.class, SearchVideoActivity.class,
                MyVideoActivity.class, MyImageActivity.class, MyAudioActivity.class, SearchVideoActivity.class,
                SearchVideoActivity.class, SearchImageActivity.class, SearchImageActivity.class, SearchImageActivity.class,
                SearchImageActivity.class};
        // No settings: any account the test registers may log in.
        SdkServer server = Accounts.server(Map.of());
        try {
            HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
            Intent login = null;
            // While signed out, every tile opens the login screen; the last of those intents is
            // kept for logging in.
            for (int[] tile : tiles) {
                tap(activity, tile);
                login = Accounts.next();
                assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            }
            // The account has to exist before the login screen can succeed.
            Accounts.register(activity, "13700000001");
            Accounts.login(login, "13700000001");
            // After signing in, the same tiles open their own screens, with the "type" extra, or 0
            // when none is sent.
            for (int i = 0; i < tiles.length; i++) {
                tap(activity, tiles[i]);
                Intent next = Accounts.next();
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
                assertEquals(tiles[i][2], next.getIntExtra("type", 0));
            }
        } finally {
            server.stop();
        }
    }

    private static void tap(HomeActivity activity, int[] tile) {
        // Switching tab and idling lets the page's fragment be created before it is looked up by
        // tag.
        activity.findViewById(TABS[tile[0]]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("f" + tile[0]).getView().findViewById(tile[1]).performClick();
    }
}
