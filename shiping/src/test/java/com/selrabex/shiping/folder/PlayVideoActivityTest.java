package com.selrabex.shiping.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;
import com.selrabex.shiping.folder.playvideo.PlayVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    @Test
    public void playsTheGivenFileWithItsNameAsTitle() throws Exception {
        PathConfig.init(RuntimeEnvironment.getApplication());
        File video = new File(PathConfig.getInstance().getVideo(), "clip.mp4");
        // A 1 s, 64x48 clip in yuv420p; ffmpeg must be on the PATH, and a non-zero exit fails the
        // test.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=64x48:duration=1", "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());

        // Only the path is sent; the title is the file name taken from it.
        Intent intent = new Intent().putExtra("path", video.getPath());
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();

        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ShadowVideoView player = shadowOf((VideoView) activity.findViewById(R.id.vd));
        assertEquals(video.getPath(), player.getVideoPath());
        // Playback has started as soon as setup ends, without any click.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        activity.findViewById(R.id.back).performClick();
        // Back only finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
