package com.selrabex.shiping.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.pritaro.subtitles.SubtitlesImageEditView;
import com.pritaro.subtitles.SubtitlesImageEditViewContainer;
import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.home.stickervideo.StickerActivity;
import com.selrabex.shiping.home.videocropping.VideoCroppingActivity;
import com.selrabex.shiping.home.videofilter.VideoFilterActivity;
import com.selrabex.shiping.home.videoinvert.VideoInvertActivity;
import com.selrabex.shiping.home.videospeed.VideoSpeedActivity;
import com.selrabex.shiping.home.videotext.VideoTextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Each tool the picker opens, on the picker's extras: it writes its edit into "my videos". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoToolsTest {

    /**
     * A fresh folder for each test. The source clip is made in it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File clip;
    private Activity activity;

    @Before
    public void makeClip() throws Exception {
        // The assertions below rely on this clip being 3 s long: red for the first second, then
        // green, then blue.
        clip = Clips.make(folder.getRoot());
    }

    @After
    public void finish() {
        activity.finish(); // ends the screen's progress thread
    }

    /**
     * Starts the screen with the extras the picker would pass for the clip, and keeps it for
     * finish(). Idling lets the setup's posted work run.
     */
    private <T extends Activity> T open(Class<T> screen) {
        T started = Robolectric.buildActivity(screen, Clips.extras(clip)).setup().get();
        activity = started;
        Clips.idle();
        return started;
    }

    private void save() {
        activity.findViewById(R.id.save).performClick();
    }

    @Test
    public void filterRefusesTheOriginalAndWritesTheSketch() throws Exception {
        open(VideoFilterActivity.class);
        save();
        assertEquals("请选择滤镜", ShadowToast.getTextOfLatestToast());
        // A refused save must write nothing into my videos.
        assertEquals(0, PathConfig.getInstance().getVideo().listFiles().length);

        activity.findViewById(R.id.filter2).performClick();
        save();
        File out = Clips.saved();
        assertEquals(3, Clips.duration(out), 0.1);
        // a plain red frame has no edges: the sketch is white
        Clips.assertColour(new int[]{255, 255, 255}, Clips.pixel(out, 0.5, 100, 100));
    }

    @Test
    public void stickerIsBurntInWhereItIsShown() throws Exception {
        open(StickerActivity.class);
        save();
        assertEquals("请添加贴纸", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) activity.findViewById(R.id.tool)).getChildAt(0).performClick();
        Clips.idle();
        SubtitlesImageEditViewContainer layer = activity.findViewById(R.id.sticker_layout);
        SubtitlesImageEditView sticker = layer.getSubtitlesEditViews().get(0);
        ImageView image = sticker.getIvContent();
        View vd = activity.findViewById(R.id.vd);
        // The sticker's centre relative to the video view: its position, plus the image's offset
        // in it, plus half the image, minus the view's own offset. It is scaled to clip pixels
        // below.
        float x = sticker.getX() + image.getLeft() + image.getWidth() / 2f - vd.getLeft();
        float y = sticker.getY() + image.getTop() + image.getHeight() / 2f - vd.getTop();
        save();
        File out = Clips.saved();
        assertEquals(3, Clips.duration(out), 0.1);
        // sticker_1 is amber, over the red first second
        Clips.assertColour(new int[]{0xFF, 0xC1, 0x07}, Clips.pixel(out, 0.5,
                (int) (x * Clips.WIDTH / vd.getWidth()), (int) (y * Clips.HEIGHT / vd.getHeight())));
        // Away from the sticker the frame keeps its source red (254 after encoding).
        Clips.assertColour(new int[]{254, 0, 0}, Clips.pixel(out, 0.5, Clips.WIDTH - 4, Clips.HEIGHT - 4));
    }

    @Test
    public void trimAsksWhereToCutThenKeepsTheChosenSeconds() throws Exception {
        clip = Clips.make(folder.newFolder("my clips")); // a space in the path
        Bitmap thumb = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            // Thumbnails are keyed in microseconds, 1 µs past each whole second, so the strip gets
            // exactly three frames.
            ShadowMediaMetadataRetriever.addFrame(clip.getPath(), i * 1000000L + 1, thumb);
        }
        open(VideoCroppingActivity.class);
        save();
        assertEquals("请选择剪辑的位置", ShadowToast.getTextOfLatestToast());

        ViewGroup strip = activity.findViewById(R.id.hori_layout);
        // Once laid out, one thumbnail's width stands for one second of the clip.
        Clips.waitFor(() -> strip.getChildCount() == 3 && strip.getChildAt(0).getWidth() > 0);
        Clips.idle();
        int second = strip.getChildAt(0).getWidth();
        // drag the left handle one second and a bit to the right: [1 s, 2 s) is kept
        View left = activity.findViewById(R.id.left_img);
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, second + 5, 0, 0));
        Clips.idle();
        save();
        File out = Clips.saved();
        assertEquals(1, Clips.duration(out), 0.15);
        Clips.assertColour(new int[]{0, 128, 0}, Clips.pixel(out, 0.5, 100, 100));

        // a selection under one second holds no whole second: refused, nothing more is written
        left.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 0, 0, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, second, 0, 0));
        Clips.idle();
        save();
        Clips.idle();
        // Only the earlier trim is still in my videos.
        assertEquals(1, PathConfig.getInstance().getVideo().listFiles().length);
    }

    @Test
    public void reverseStartsWithTheLastSecond() throws Exception {
        open(VideoInvertActivity.class);
        save();
        File out = Clips.saved();
        assertEquals(3, Clips.duration(out), 0.1);
        // Reversed, the blue last second plays first and the red first second plays last.
        Clips.assertColour(new int[]{0, 0, 255}, Clips.pixel(out, 0.5, 100, 100));
        Clips.assertColour(new int[]{254, 0, 0}, Clips.pixel(out, 2.5, 100, 100));
    }

    @Test
    public void speedRefusesOneTimesThenHalvesTheLength() throws Exception {
        open(VideoSpeedActivity.class);
        save();
        assertEquals("请选择视频倍速", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PathConfig.getInstance().getVideo().listFiles().length);

        // Twice the speed halves the 3 s clip to 1.5 s.
        activity.findViewById(R.id.bf_2).performClick();
        save();
        assertEquals(1.5, Clips.duration(Clips.saved()), 0.15);
    }

    @Test
    public void progressThreadsEndWhenTheScreenIsDestroyed() throws Exception {
        // Each screen is destroyed straight after setup. None may leave a thread running code of
        // its inner or anonymous classes.
        for (Class<? extends Activity> screen : List.of(VideoSpeedActivity.class, VideoCroppingActivity.class,
                VideoInvertActivity.class)) {
            activity = Robolectric.buildActivity(screen, Clips.extras(clip)).setup().pause().stop().destroy().get();
        }
        Clips.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().matches(".*\\.(VideoSpeed|VideoCropping|VideoTool)Activity\\$.*")));
    }

    @Test
    public void textIsBurntInInTheChosenColour() throws Exception {
        open(VideoTextActivity.class);
        save();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit)).setText("HELLO");
        ViewGroup colours = activity.findViewById(R.id.color_layout);
        colours.getChildAt(4).performClick(); // #34D6B9
        Clips.idle();
        save();
        File out = Clips.saved();
        assertEquals(3, Clips.duration(out), 0.1);
        byte[] before = Clips.frame(clip, 0.5);
        byte[] after = Clips.frame(out, 0.5);
        // Counts pixels that are green-heavy and red-light after the burn-in but had almost no
        // green in the red source frame. Frames are RGB triplets.
        int teal = 0;
        for (int i = 0; i < after.length; i += 3) {
            if ((after[i + 1] & 0xff) > 150 && (after[i] & 0xff) < 150 && (before[i + 1] & 0xff) < 50) {
                teal++;
            }
        }
        assertTrue("teal pixels: " + teal, teal > 50);
    }
}
