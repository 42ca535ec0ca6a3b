package com.selrabex.shiping.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selrabex.shiping.PathConfig;
import com.selrabex.shiping.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The tests' video (3 s at 320x240: red, green, then blue, a second each, with a tone) and ffmpeg probes. */
final class Clips {

    /**
     * Must match the s=320x240 in make and the extras; pixel uses WIDTH as its row length.
     */
    static final int WIDTH = 320;
    static final int HEIGHT = 240;

    private Clips() {
    }

    /** A key frame each second (-g 25, no B-frames), so a stream-copy trim keeps its picture. */
    static File make(File dir) throws Exception {
        File clip = new File(dir, "clip.mp4");
        // Three 1 s colour clips joined in order, with a 3 s tone; -shortest stops at the shorter
        // stream.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=320x240:d=1[a];"
                        + "color=c=green:s=320x240:d=1[b];color=c=blue:s=320x240:d=1[c];[a][b][c]concat=n=3",
                "-f", "lavfi", "-i", "sine=d=3", "-g", "25", "-bf", "0", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                "-c:a", "aac", "-shortest", clip.getPath());
        return clip;
    }

    /** The extras the picker sends for this clip. */
    static Intent extras(File clip) {
        // durationInt is the same 3 s in milliseconds, matching "00:03".
        return new Intent().putExtra("path", clip.getPath()).putExtra("duration", "00:03")
                .putExtra("durationInt", 3000).putExtra("width", WIDTH).putExtra("height", HEIGHT);
    }

    static double duration(File video) throws Exception {
        // csv=p=0 prints just the number of seconds, such as 3.000000.
        return Double.parseDouble(new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", video.getPath())).trim());
    }

    /** The colour (r, g, b) at x, y of the frame shown at the given second. */
    static int[] pixel(File video, double second, int x, int y) throws Exception {
        byte[] rgb = frame(video, second);
        // rgb24 is 3 bytes a pixel, row by row: x 10, y 2 is (2 * 320 + 10) * 3 = 1950.
        int at = (y * WIDTH + x) * 3;
        // & 0xff turns Java's signed bytes into 0..255.
        return new int[]{rgb[at] & 0xff, rgb[at + 1] & 0xff, rgb[at + 2] & 0xff};
    }

    static byte[] frame(File video, double second) throws Exception {
        // With -ss before -i the input is seeked; one raw frame goes to stdout.
        return run("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", video.getPath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    static void assertColour(int[] expected, int[] actual) {
        for (int i = 0; i < 3; i++) {
            // Each channel may be off by up to 47, which allows for colour shifts from encoding.
            assertTrue(Arrays.toString(actual), Math.abs(expected[i] - actual[i]) < 48);
        }
    }

    /** Runs the main looper (and its clock) until done holds, for at most 20 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    static void idle() {
        // Advances the looper clock 200 ms, so delayed posts run as well as ready ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Checks the success popup names "my videos" and returns the one video written there. */
    static File saved() {
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("我的视频", ((TextView) popup.findViewById(R.id.tv)).getText().toString());
        File[] files = PathConfig.getInstance().getVideo().listFiles();
        // Exactly one file is expected in the video folder.
        assertEquals(1, files.length);
        return files[0];
    }

    private static byte[] run(String... cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Stdout is read fully before waitFor, so a full pipe cannot stall the process.
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        // The failure message names the command.
        assertEquals(Arrays.toString(cmd), 0, process.waitFor());
        return out.toByteArray();
    }
}
