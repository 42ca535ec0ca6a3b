package com.ixvoza.dshipin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.lcw.library.imagepicker.ImagePickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The video tools tab: the four tools through the picker, and the link page. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTabTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A click on guancang switches main to the video tools page. The idle lets that page's views
     * exist before findViewById is used.
     */
    private static MainActivity tab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.guancang.performClick();
        Media.idle();
        return main;
    }

    @Test
    public void eachToolPicksAVideoAndMainOpensItsEditor() throws Exception {
        // The permission is granted up front, so each tool goes straight to the picker with no
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picker lists videos from the media store. Registering the clip there gives its grid
        // exactly one item.
        Media.registerStore();
        File clip = Media.video(folder.getRoot(), 320, 240);
        Media.add("video", clip);
        MainActivity tab = tab();
        Class<?>[] editors = {VideoBiansuActivity.class, VideoYasuoActivity.class, VideoCaijianActivity.class,
                VideoCropActivity.class};
        int[] tools = {R.id.biansu, R.id.yasuo, R.id.caijian, R.id.daxiao};
        for (int i = 0; i < tools.length; i++) {
            tab.findViewById(tools[i]).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(tab).getNextStartedActivityForResult();
            assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
            // The tools ask with codes 11, 22, 33 and 44, in the same order as the editors array.
            assertEquals(11 * (i + 1), pick.requestCode);
            ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
            GridView grid = picker.findViewById(android.R.id.list);
            // The picker fills its grid in the background, so this waits for it.
            Media.waitFor(() -> grid.getChildCount() == 1);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            picker.findViewById(android.R.id.button1).performClick();
            // Robolectric does not deliver the result between the two activities, so the picker's
            // result is handed to main here.
            shadowOf(tab).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            Intent started = shadowOf(tab).getNextStartedActivity();
            assertEquals(editors[i].getName(), started.getComponent().getClassName());
            assertEquals(clip.getPath(), started.getStringExtra("url"));
        }
    }

    @Test
    public void linkPageToastsAnEmptyLinkThenPlaysIt() {
        MainActivity tab = tab();
        tab.findViewById(R.id.play).performClick();
        Media.idle();
        tab.findViewById(R.id.btn).performClick();
        assertEquals("请输入视频播放链接", ShadowToast.getTextOfLatestToast());

        String link = "http://127.0.0.1:18081/video.mp4";
        ((EditText) tab.findViewById(R.id.url_edit)).setText(link);
        // The link goes unchanged into the player's data source.
        tab.findViewById(R.id.btn).performClick();
        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(ShipinActivity.class.getName(), started.getComponent().getClassName());
        ShipinActivity player = Robolectric.buildActivity(ShipinActivity.class, started).setup().get();
        assertEquals(link, player.binding.jzVideo.jzDataSource.getCurrentUrl());
    }
}
