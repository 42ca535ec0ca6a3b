package com.ixvoza.dshipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The tests' media files (made by ffmpeg, read back by ffprobe) and the device's media store. */
public final class Media {

    /** The rows of the media store: "images", "video" or "audio", each row column → value. */
    static final Map<String, List<Map<String, Object>>> STORE = new HashMap<>();

    private Media() {
    }

    /** A media store answering MediaStore queries from STORE with the columns asked for. */
    public static class Store extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : STORE.getOrDefault(uri.getPathSegments().get(1), List.of())) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < values.length; i++) {
                    // A column the row lacks comes back as null.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    public static void registerStore() {
        STORE.clear();
        // Registered under MediaStore's authority "media", so the app's media queries reach this
        // provider.
        Robolectric.buildContentProvider(Store.class).create("media");
    }

    /** Adds a file to the store; more are column, value pairs. */
    public static void add(String kind, File file, Object... more) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        // Pairs are read two at a time. An odd count throws ArrayIndexOutOfBoundsException, and a
        // key that is not a String throws ClassCastException.
        for (int i = 0; i < more.length; i += 2) {
            row.put((String) more[i], more[i + 1]);
        }
        STORE.computeIfAbsent(kind, k -> new ArrayList<>()).add(row);
    }

    /** A 3 s video with a tone and a key frame each second, its metadata given to the retriever. */
    static File video(File dir, int width, int height) throws Exception {
        File video = new File(dir, "clip.mp4");
        // With "-g 25" at 25 fps there is a key frame every second. "-shortest" ends at the
        // shorter stream, and "-y" overwrites an earlier clip.mp4 in the same folder.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=d=3:r=25:s=" + width + "x" + height,
                "-f", "lavfi", "-i", "sine=d=3", "-g", "25", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                "-c:a", "aac", "-shortest", video.getPath());
        Map<String, String> info = probe(video);
        String path = video.getPath();
        // The retriever shadow reads no file; it answers only what is registered under this exact
        // path.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, info.get("width"));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, info.get("height"));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, info.get("bit_rate"));
        // Seconds to ms, e.g. "3.000000" becomes "3000".
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(Math.round(Double.parseDouble(info.get("duration")) * 1000)));
        return video;
    }

    static File mp3(File dir) throws Exception {
        File mp3 = new File(dir, "tone.mp3");
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=2", mp3.getPath());
        return mp3;
    }

    static File image(File dir, String name, int width, int height) throws Exception {
        File image = new File(dir, name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=orange:s=" + width + "x" + height,
                "-frames:v", "1", image.getPath());
        return image;
    }

    /** width, height, r_frame_rate (of the first video stream), duration and bit_rate. */
    static Map<String, String> probe(File file) throws Exception {
        // The "-select_streams v:0" filter drops stream entries for an audio-only file, but the
        // format's duration and bit_rate still print, which duration() relies on.
        String out = new String(run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,r_frame_rate:format=duration,bit_rate", "-of", "default=nw=1", file.getPath()));
        Map<String, String> info = new HashMap<>();
        for (String line : out.split("\n")) {
            // The limit of 2 keeps any later '=' in the value, e.g. "r_frame_rate=25/1" maps to
            // "25/1". A line without '=' maps to "".
            String[] pair = line.trim().split("=", 2);
            info.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        return info;
    }

    static double duration(File file) throws Exception {
        return Double.parseDouble(probe(file).get("duration"));
    }

    /** Runs the main looper (and its clock) until done holds, for at most 20 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike AppTest.await, this also moves the looper clock 200 ms per round, so delayed
        // posts run too. The limit is 20 s of wall time.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static byte[] run(String... cmd) throws Exception {
        // ffmpeg's errors go straight to the test output. Stdout is read to the end before
        // waitFor, so a full pipe cannot block the process.
        Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        // A non-zero exit fails the test and names the command.
        assertEquals(Arrays.toString(cmd), 0, process.waitFor());
        return out.toByteArray();
    }
}
