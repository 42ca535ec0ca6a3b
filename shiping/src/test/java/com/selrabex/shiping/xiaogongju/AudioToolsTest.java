package com.selrabex.shiping.xiaogongju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.dialog.Loading;
import com.selrabex.shiping.xiaogongju.audiomix.Adapter;
import com.selrabex.shiping.xiaogongju.audiomix.AudioData;
import com.selrabex.shiping.xiaogongju.audiomix.AudioMixActivity;
import com.selrabex.shiping.xiaogongju.geaudio.GetAudioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Tests for audio extraction and mixing on real clips made by ffmpeg, with Robolectric's
 * MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {

    @Before
    public void setUp() {
        // Sets up the folder paths the screens and assertions read through getInstance().
        PathConfig.init(RuntimeEnvironment.getApplication());
    }

    /** A clip of test pattern and tone, made by ffmpeg. */
    private static File video(String name, int seconds) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // For 2 seconds this gives "testsrc=size=64x48:rate=10:duration=2" and, with ':' replaced,
        // "sine=duration=2". ffmpeg must be on the PATH.
        String d = ":duration=" + seconds;
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10" + d,
                "-f", "lavfi", "-i", "sine" + d.replace(':', '='), "-pix_fmt", "yuv420p", "-shortest", file.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File(file + ".log")).start();
        // Fails if ffmpeg runs past 60 s or exits non-zero. Its output is in the ".log" file
        // beside the clip.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS) && p.exitValue() == 0);
        return file;
    }

    /**
     * The duration text is "00:0" plus whole seconds, so it only fits clips under 10 s: 2000 gives
     * "00:02".
     */
    private static Intent picked(Class<?> screen, File video, int ms) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("path", video.getAbsolutePath())
                .putExtra("duration", "00:0" + ms / 1000).putExtra("durationInt", ms);
    }

    private static void playable(String path) {
        // Robolectric's MediaPlayer fails to prepare a source with no registered info. This gives
        // a 2000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * Idles first so the dialog has been shown before its text is read.
     */
    private static String popupText() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void extractsTheAudioPlaysItAndSavesItToMyAudio() throws Exception {
        // An array, so the create listener's lambda can hand the shadow back.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        File cache = new File(PathConfig.getInstance().getCacheAudio(), "temp.mp3");
        // Registered before setup, because the screen plays the extracted file as soon as it
        // exists.
        playable(cache.getAbsolutePath());
        ActivityController<GetAudioActivity> controller =
                Robolectric.buildActivity(GetAudioActivity.class, picked(GetAudioActivity.class, video("a.mp4", 2), 2000)).setup();
        GetAudioActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cache.length() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.size)).getText().length() > 0);

        activity.findViewById(R.id.save).performClick();
        String name = ((TextView) activity.findViewById(R.id.name)).getText().toString();
        File saved = new File(PathConfig.getInstance().getAudio(), name);
        assertEquals(cache.length(), saved.length());
        assertEquals("我的音频", popupText());
        new Loading(activity, "音频提取0%").dismiss();
        controller.pause().stop().destroy();
        // Destroying the screen must release its player.
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }

    @Test
    public void mixesTheAudioOfTheVideosAddedThroughThePicker() throws Exception {
        File a = video("a.mp4", 2);
        File b = video("b.mp4", 1);
        // Any player call made in an invalid state fails the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        ActivityController<AudioMixActivity> controller =
                Robolectric.buildActivity(AudioMixActivity.class, picked(AudioMixActivity.class, a, 2000)).setup();
        AudioMixActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        activity.findViewById(R.id.save).performClick();
        // A single audio is refused: at least two are needed.
        assertEquals("最少添加2个音频", ShadowToast.getTextOfLatestToast());

        // the picker (singleTask) hands the second video back to the same screen
        controller.newIntent(picked(AudioMixActivity.class, b, 1000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rv.getAdapter().getItemCount());
        File[] before = PathConfig.getInstance().getAudio().listFiles();
        activity.findViewById(R.id.save).performClick();
        assertEquals("我的音频", popupText());
        File[] after = PathConfig.getInstance().getAudio().listFiles();
        // Exactly one new file per mix.
        assertEquals(before.length + 1, after.length);
        for (File mp3 : after) {
            assertTrue(mp3.getName().endsWith(".mp3") && mp3.length() > 0);
        }

        // deleting the row that plays leaves the shared player usable for the other row
        Adapter adapter = (Adapter) rv.getAdapter();
        // Each row's source must be playable before its play button is pressed.
        for (AudioData data : adapter.getList()) {
            playable(data.getPath());
        }
        // The RecyclerView has no child views until it is measured and laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 400);
        rv.getChildAt(0).findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(0).findViewById(R.id.del).performClick();
        // Laid out again so child 0 is now the remaining row.
        rv.layout(0, 0, 320, 400);
        rv.getChildAt(0).findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getItemCount());
        controller.pause().stop().destroy();
    }
}
