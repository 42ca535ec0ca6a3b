package com.ixvoza.dshipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The four editors the video tools open, each on a picked 480x320, 3 s video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File clip;

    /**
     * Each test gets a fresh clip in its own temporary folder. The editors write their output next
     * to the input, with the name built from it.
     */
    @Before
    public void makeClip() throws Exception {
        clip = Media.video(folder.getRoot(), 480, 320);
    }

    /**
     * The editor reads the source path from the "url" extra. Media.idle() lets the work queued
     * during setup run before the test touches the screen.
     */
    private <T extends Activity> T open(Class<T> editor, File video) {
        T activity = Robolectric.buildActivity(editor, new Intent().putExtra("url", video.getPath())).setup().get();
        Media.idle();
        return activity;
    }

    /**
     * Coordinates are relative to the view. The three events are down, one move and up, 10 ms
     * apart.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void speedWritesTheFasterCopyAndPlaysIt() throws Exception {
        VideoBiansuActivity activity = open(VideoBiansuActivity.class, clip);
        activity.binding.btn2.performClick();
        Media.idle();
        // At speed 2.0 the 3 s clip becomes about 1.5 s long. The output name is the input name
        // with "x2.0_" in front.
        File out = new File(folder.getRoot(), "x2.0_clip.mp4");
        assertEquals(1.5, Media.duration(out), 0.15);
        assertEquals(out.getPath(), activity.binding.jzVideo.jzDataSource.getCurrentUrl());
        // The progress dialog has to be dismissed once the copy is written.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void compressHalvesTheFrameAndToastsTheOutcome() throws Exception {
        VideoYasuoActivity activity = open(VideoYasuoActivity.class, clip);
        activity.binding.btn15.performClick();
        Media.waitFor(() -> "压缩成功".equals(ShadowToast.getTextOfLatestToast()));
        // Part of the output name between "yasuo" and "clip.mp4" is not fixed, so the file is
        // matched by prefix and suffix, and exactly one must exist.
        File[] out = folder.getRoot().listFiles((dir, name) -> name.startsWith("yasuo") && name.endsWith("clip.mp4"));
        assertEquals(1, out.length);
        Map<String, String> info = Media.probe(out[0]);
        // Half of 480x320 is 240x160; the output is also written at 10 frames per second.
        assertEquals("240", info.get("width"));
        assertEquals("160", info.get("height"));
        assertEquals("10/1", info.get("r_frame_rate"));

        File broken = folder.newFile("broken.mp4");
        Files.writeString(broken.toPath(), "not a video");
        activity = open(VideoYasuoActivity.class, broken);
        activity.binding.btn15.performClick();
        // For input that is not a video, the dialog still closes. The failure toast is the second
        // toast of this test, after the success one.
        Media.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Media.waitFor(() -> "压缩失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void trimRefusesTheWholeAndUnderASecondThenKeepsTheSpan() throws Exception {
        VideoCaijianActivity activity = open(VideoCaijianActivity.class, clip);
        // The end time shows the full 3 s length as mm:ss.
        assertEquals("00:03", activity.binding.endTime.getText().toString());
        View start = activity.binding.startView;
        float track = activity.trackLength;
        // the whole track, at the exact time per pixel, is the whole 3 s again
        drag(start, 0, 0, 0, 0);
        // A zero-length drag leaves the start at 0, so the span is still the whole clip and save
        // refuses it.
        assertEquals("00:03", activity.binding.clipTime.getText().toString());
        activity.binding.save.performClick();
        assertEquals("裁剪时间与原视频相同", ShadowToast.getTextOfLatestToast());

        // Putting the start 2 px short of the track end leaves well under a second, shown as
        // 00:00, and save refuses it.
        drag(start, 0, 0, track - 2, 0);
        assertEquals("00:00", activity.binding.clipTime.getText().toString());
        activity.binding.save.performClick();
        assertEquals("裁剪时间少于1秒", ShadowToast.getTextOfLatestToast());

        // back to 40 % of the track: from 1.2 s on, in whole seconds: 1 s from 1 s
        drag(start, track - 2, 0, track * 0.4f, 0);
        activity.binding.save.performClick();
        Media.idle();
        assertEquals("裁剪成功", ShadowToast.getTextOfLatestToast());
        // A successful trim closes the editor. After a failed one it stays open (see the next
        // test).
        assertTrue(activity.isFinishing());
        // Both 1.0 values in the name are taken from the cut span.
        assertEquals(1, Media.duration(new File(folder.getRoot(), "clip_1.0_1.0clip.mp4")), 0.1);
    }

    @Test
    public void speedAndTrimToastAFailedEdit() throws Exception {
        File broken = folder.newFile("broken.mp4");
        Files.writeString(broken.toPath(), "not a video");
        open(VideoBiansuActivity.class, broken).binding.btn2.performClick();
        Media.idle();
        assertEquals("变速失败", ShadowToast.getTextOfLatestToast());

        // The broken file has no readable duration. Giving the shadow 3000 ms provides a 3 s
        // track, so the failure comes from the cut itself.
        ShadowMediaMetadataRetriever.addMetadata(broken.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        VideoCaijianActivity trim = open(VideoCaijianActivity.class, broken);
        drag(trim.binding.startView, 0, 0, trim.trackLength * 0.4f, 0);
        trim.binding.save.performClick();
        Media.idle();
        assertEquals("裁剪失败", ShadowToast.getTextOfLatestToast());
        assertFalse(trim.isFinishing());
    }

    @Test
    public void cropRefusesUnder300AndWritesTheMovedRectangle() throws Exception {
        VideoCropActivity activity = open(VideoCropActivity.class, clip);
        CropView crop = activity.binding.cropView;
        // The crop view matches the 480x320 frame, so touch points are video pixels, as the output
        // name below shows.
        assertEquals(480, crop.getWidth());
        assertEquals(320, crop.getHeight());
        // Pulling the corner to (250,250) leaves about 250x250, under 300 on both sides.
        drag(crop, 478, 318, 250, 250); // the bottom right corner
        activity.binding.save.performClick();
        assertEquals("裁剪的视频宽高必须要大于300x300，请重新调整", ShadowToast.getTextOfLatestToast());

        // Taking the new corner at (249,249) out to (400,310) gives a 400x310 rectangle at the
        // origin.
        drag(crop, 249, 249, 400, 310);
        // This drag starts inside the rectangle, so it moves it by (40,5) without resizing. 400+40
        // ≤ 480 and 310+5 ≤ 320 keep it inside the frame. The name holds 400, 310, 40, 5.
        drag(crop, 200, 200, 240, 205); // inside: moves it
        activity.binding.save.performClick();
        Media.idle();
        assertTrue(activity.isFinishing());
        Map<String, String> info = Media.probe(new File(folder.getRoot(), "crop400.0_310.0_40.0_5.0clip.mp4"));
        assertEquals("400", info.get("width"));
        assertEquals("310", info.get("height"));
    }
}
