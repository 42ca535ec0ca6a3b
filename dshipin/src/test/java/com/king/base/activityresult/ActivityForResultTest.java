package com.king.base.activityresult;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityForResultTest {

    @Test
    public void activityResultsAndPermissionsReachTheirCallbacks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Results and permission answers are handed to the callback by request code.
        ActivityForResult forResult = new ActivityForResult(activity);
        List<String> events = new ArrayList<>();

        forResult.startActivityForResult(new Intent(Intent.ACTION_PICK), new OnActivityResult(7) {
            @Override
            public void onResultSuccess(Intent data) {
                events.add("ok " + data.getStringExtra("path"));
            }

            @Override
            public void onResultFail() {
                events.add("fail");
            }
        });
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        // The code 8 result does not match 7 and is dropped. RESULT_OK with 7 calls
        // onResultSuccess with the data, and RESULT_CANCELED calls onResultFail.
        forResult.onActivityResult(8, Activity.RESULT_OK, new Intent());
        forResult.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("path", "/a.mp4"));
        forResult.onActivityResult(7, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("ok /a.mp4", "fail"), events);

        events.clear();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Only RECORD_AUDIO is held, so only CAMERA is asked for.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        OnRequestPermissionsResult onPermissions = new OnRequestPermissionsResult(9) {
            @Override
            public void onResultSuccess(Boolean granted) {
                events.add("granted " + granted);
            }
        };
        forResult.requestPermissions(permissions, onPermissions);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        forResult.onRequestPermissionsResult(9, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("granted false"), events);
        // cancelled by the system: empty arrays are not a grant
        forResult.onRequestPermissionsResult(9, new String[0], new int[0]);
        // Empty arrays are reported as not granted, not as success.
        assertEquals(List.of("granted false", "granted false"), events);

        // all granted: answered at once
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Both permissions are now held, so nothing is requested and the callback gets true at
        // once.
        forResult.requestPermissions(permissions, onPermissions);
        assertEquals(List.of("granted false", "granted false", "granted true"), events);
    }
}
