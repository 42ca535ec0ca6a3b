package com.selrabex.shiping.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrabex.shiping.R;
import com.selrabex.shiping.home.searchvideo.SearchVideoActivity;
import com.selrabex.shiping.home.stickervideo.StickerActivity;
import com.selrabex.shiping.home.videocropping.VideoCroppingActivity;
import com.selrabex.shiping.home.videofilter.VideoFilterActivity;
import com.selrabex.shiping.home.videoinvert.VideoInvertActivity;
import com.selrabex.shiping.home.videospeed.VideoSpeedActivity;
import com.selrabex.shiping.home.videotext.VideoTextActivity;
import com.selrabex.shiping.xiaogongju.audiomix.AudioMixActivity;
import com.selrabex.shiping.xiaogongju.geaudio.GetAudioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Tests for the video picker: the storage prompt, the grid it fills from the media store, and the
 * tool each type opens with the chosen clip.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVideoActivityTest {

    /** The device's media store: an MP4, a 3GP and an MKV; it answers the MIME types asked for. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each row added below must give its values in this column order: path, duration in
            // ms, name, height, width.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.WIDTH});
            // Each entry is a MIME type, a path and a duration in ms. The MKV is never listed
            // because the picker does not ask for its type, so the grid has two rows.
            Object[][] rows = {{"video/mp4", "/sdcard/a.mp4", 65000}, {"video/3gpp", "/sdcard/b.3gp", 3000},
                    {"video/x-matroska", "/sdcard/c.mkv", 1000}};
            for (Object[] row : rows) {
                // The selection args are the MIME types the picker asks for. A query with null
                // args would fail in Arrays.asList.
                if (Arrays.asList(args).contains(row[0])) {
                    cursor.addRow(new Object[]{row[1], row[2], "v", 240, 320});
                }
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

    @Before
    public void registerMedia() {
        // "media" is the MediaStore authority, so the activity's queries reach this provider. It
        // is registered again before each test.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    /**
     * Waits until the adapter holds the rows and they are also laid out as children, so that
     * getChildAt can be clicked.
     */
    private static RecyclerView grid(SearchVideoActivity activity, int rows) throws InterruptedException {
        RecyclerView rv = activity.findViewById(R.id.rv);
        Clips.waitFor(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        return rv;
    }

    @Test
    public void asksForStorageThenListsTheVideos() throws Exception {
        // Storage is not granted yet, so the prompt opens. Its negative button must close the
        // screen.
        SearchVideoActivity refused = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("去授权", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Clips.idle();
        assertTrue(refused.isFinishing());

        SearchVideoActivity activity = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        // The positive button only requests the permission. Robolectric does not answer the
        // request, so the test grants it and delivers the result itself with request code 100.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Clips.idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The MP4 comes first because the grid keeps the cursor's order: 65000 ms shows as
        // "01:05".
        RecyclerView rv = grid(activity, 2);
        assertEquals("01:05", ((TextView) rv.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        // Pressing next with nothing picked is refused with a toast and opens no tool.
        activity.findViewById(R.id.next_btn).performClick();
        assertEquals("请选择1个视频", ShadowToast.getTextOfLatestToast());
        activity.finish();
    }

    @Test
    public void eachTypeOpensItsToolWithThePickedVideo() throws Exception {
        // Granted before start, so no prompt is shown and the grid loads straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Class<?>[] tools = {VideoFilterActivity.class, StickerActivity.class, VideoCroppingActivity.class,
                VideoInvertActivity.class, VideoSpeedActivity.class, VideoTextActivity.class,
                GetAudioActivity.class, AudioMixActivity.class};
        // The type extra runs from 1 to 8 and picks tools[type - 1]. Changing this order changes
        // which screen each type opens.
        for (int type = 1; type <= 8; type++) {
            Intent pick = new Intent().putExtra("type", type);
            SearchVideoActivity activity = Robolectric.buildActivity(SearchVideoActivity.class, pick).setup().get();
            // Child 1 is the 3GP: 3000 ms, which is passed on as "00:03" and 3000.
            grid(activity, 2).getChildAt(1).performClick();
            activity.findViewById(R.id.next_btn).performClick();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(tools[type - 1].getName(), started.getComponent().getClassName());
            assertEquals("/sdcard/b.3gp", started.getStringExtra("path"));
            assertEquals("00:03", started.getStringExtra("duration"));
            assertEquals(3000, started.getIntExtra("durationInt", 0));
            // only the filter is not given the size
            assertEquals(type != 1, started.hasExtra("width"));
            // Width and height come from the row (320 by 240). Where the extra is absent, the
            // default of 0 is read.
            assertEquals(type == 1 ? 0 : 320, started.getIntExtra("width", 0));
            assertEquals(type == 1 ? 0 : 240, started.getIntExtra("height", 0));
            // Opening a tool leaves the picker running.
            assertFalse(activity.isFinishing());
        }
    }
}
