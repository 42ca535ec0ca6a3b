package com.ixvoza.dshipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.app.ConfigUtils;
import com.demo.app.PYQFragment;
import com.ixvoza.dshipin.ui.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The start: launcher → consent and remote config → the main screen and its tabs. */
public class StartTest extends AppTest {

    /**
     * Resolves the real launcher intent first, so the manifest must still point the launcher at
     * SplashActivity; the same intent then starts it.
     */
    private Activity launch() {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, start).setup().get();
    }

    @Test
    public void consentThenConfigThenMainWithTheFeedTabOnStatus1() throws Exception {
        // The status value "1" in the settings is what the main screen acts on here: it opens on
        // tab 3 with pyq shown. With no config (next test) it opens on tab 0 with pyq gone.
        server.settings.put("status", "1");
        Activity splash = launch();
        // Splash goes no further until consent is given. The agree button's id comes from the
        // com.demo.app resources, not this app's R.
        ShadowDialog.getLatestDialog().findViewById(com.demo.app.R.id.agree_tv).performClick();
        await(splash::isFinishing);
        Intent next = next();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Waits until the server has received at least one report before main is built.
        await(() -> !server.reports.isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertEquals(View.VISIBLE, main.binding.pyq.getVisibility());
        assertEquals(3, main.binding.vp.getCurrentItem());
        assertTrue(fragment(main, PYQFragment.class).getView().isShown());

        // the first screen, saved as a picture (README)
        View root = main.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs the decor view already laid
        // out by setup() and idle().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the
        // "target" folder does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", "dshipin-start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void configErrorStillOpensMain() throws Exception {
        // No consent click follows in this test, so splash has to move on with this flag alone.
        ConfigUtils.put(app, "isFirst", true);
        // With the server down, the config request fails. The finally block restarts it so later
        // tests find it running.
        server.stop();
        try {
            Activity splash = launch();
            await(splash::isFinishing);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
            assertEquals(0, main.binding.vp.getCurrentItem());
            assertEquals(View.GONE, main.binding.pyq.getVisibility());
        } finally {
            server.start();
        }
    }

    @Test
    public void tabsSwitchPagesAndIcons() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Unselected shouye and guancang read 9E9E9E, while unselected daolan and pyq read BDBDBD.
        // Each selected tab has a colour of its own.
        int grey = Color.rgb(0x9E, 0x9E, 0x9E);
        assertEquals(Color.rgb(0x1E, 0x88, 0xE5), colour(main.binding.shouye));
        assertEquals(grey, colour(main.binding.guancang));
        main.binding.guancang.performClick();
        assertEquals(1, main.binding.vp.getCurrentItem());
        assertEquals(grey, colour(main.binding.shouye));
        assertEquals(Color.rgb(0x43, 0xA0, 0x47), colour(main.binding.guancang));
        main.binding.daolan.performClick();
        assertEquals(2, main.binding.vp.getCurrentItem());
        assertEquals(Color.rgb(0xFB, 0x8C, 0x00), colour(main.binding.daolan));
        assertEquals(grey, colour(main.binding.guancang));
        main.binding.pyq.performClick();
        assertEquals(3, main.binding.vp.getCurrentItem());
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), colour(main.binding.pyq));
        assertEquals(Color.rgb(0xBD, 0xBD, 0xBD), colour(main.binding.daolan));
        main.binding.shouye.performClick();
        assertEquals(0, main.binding.vp.getCurrentItem());
        assertEquals(Color.rgb(0xBD, 0xBD, 0xBD), colour(main.binding.pyq));
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeBannerAndShortcutsAskForStorageFirst() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        HomeFragment home = fragment(main, HomeFragment.class);
        // slide 0 of the banner switches to the video tools tab
        RecyclerView slides = (RecyclerView) home.binding.banner.getViewPager2().getChildAt(0);
        // ViewPager2 holds its pages in a RecyclerView at child 0. Child 0 of that RecyclerView is
        // the first slide on screen.
        slides.getChildAt(0).performClick();
        assertEquals(1, main.binding.vp.getCurrentItem());

        home.binding.video.performClick();
        // Without the storage permission, the first tap only shows this prompt. Its positive
        // button is what asks for the permission.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限提醒", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1001, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action.
        // next() takes it off the queue, so the null check below shows that no tool screen opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the permission is granted, each shortcut opens its screen at once, with no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.binding.video.performClick();
        assertNext(LocaVideoActivity.class);
        home.binding.image.performClick();
        assertNext(LocaImageActivity.class);
        home.binding.music.performClick();
        assertNext(LocaMusicActivity.class);
    }
}
