package com.selrabex.shiping.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.selrabex.shiping.R;
import com.selrabex.shiping.home.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Tests for the recording screen: it needs camera, storage and microphone, and saves into the
 * public Downloads folder.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * All three must be granted. Refusing any one of them closes the screen.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @Test
    public void recordsIntoDownloadsUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The recording is written here, so the folder must exist. The count of one file below
        // assumes the folder holds nothing else.
        downloads.mkdirs();
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.time);

        activity.findViewById(R.id.btn_start).performClick();
        // The first click starts recording, and the timer shows "00:00" once it runs. The second
        // click stops it, and the timer is cleared after the save.
        Clips.waitFor(() -> "00:00".equals(time.getText().toString()));
        activity.findViewById(R.id.btn_start).performClick();
        Clips.waitFor(() -> time.getText().length() == 0);

        File[] files = downloads.listFiles();
        assertEquals(1, files.length);
        assertEquals("保存路径：" + files[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // About one second of video, checked within 0.2 s.
        assertEquals(1, Clips.duration(files[0]), 0.2);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last broadcast must be the media scan of the saved file, so galleries pick it up.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());
    }

    @Test
    public void destroyedWhileRecordingStopsTheTimerAndSaves() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class).setup();
        TextView time = screen.get().findViewById(R.id.time);
        screen.get().findViewById(R.id.btn_start).performClick();
        Clips.waitFor(() -> "00:00".equals(time.getText().toString()));

        // Destroying the screen mid-recording must stop the timer and save the file, as the stop
        // button does.
        screen.pause().stop().destroy();
        Clips.waitFor(() -> time.getText().length() == 0);
        assertEquals(1, Clips.duration(downloads.listFiles()[0]), 0.2);
    }

    @Test
    public void anyPermissionRefusedClosesTheScreen() {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Clips.idle();
        // With nothing granted, the positive button requests all three permissions at once.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        // Two are granted and the third is delivered as denied: a toast is shown and the screen
        // closes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[0], PERMISSIONS[1]);
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("请允许全部权限", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
