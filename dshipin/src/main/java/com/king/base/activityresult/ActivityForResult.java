/*
 * Bridges a host Activity's result and permission callbacks to OnResult objects. A caller starts
 * an activity or a permission request through this class, which remembers the callback. The host
 * must then forward its onActivityResult and onRequestPermissionsResult calls here, where the
 * request code is matched against the remembered callback before it is invoked. Only one callback
 * is held at a time, so a new request replaces any pending one.
 */
package com.king.base.activityresult;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class ActivityForResult {

    /**
     * Most recent callback; it is a raw type so both Intent and Boolean results can pass through
     * it.
     */
    private OnResult onResult;
    private Activity activity;

    public ActivityForResult(Activity activity) {
        this.activity = activity;
    }

    /**
     * 启动 Activity
     *
     * @param intent
     * @param onResult
     */
    public void startActivityForResult(Intent intent, OnActivityResult onResult) {
        this.onResult = onResult;
        // The callback's own request code is used, so the forwarded result can be matched back to
        // it.
        activity.startActivityForResult(intent, onResult.getRequestCode());
    }

    /**
     * 请求权限
     *
     * @param permissions
     * @param onResult
     */
    public void requestPermissions(String[] permissions, OnRequestPermissionsResult onResult) {
        this.onResult = onResult;
        List<String> permissionList = new ArrayList<>();
        // Below API 23 nothing is added, since permissions are granted at install time there, so
        // the else branch reports success.
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(permission);
                }
            }
        }
        // Only denied permissions are requested; if all are already held, e.g. two of two granted,
        // success(true) is reported at once without a system dialog.
        if (permissionList.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissionList.toArray(new String[permissionList.size()]), onResult.getRequestCode());
        } else {
            this.onResult.onResultSuccess(true);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onResult != null && onResult.getRequestCode() == requestCode) {
            // Any code other than RESULT_OK, such as a user cancel, goes to onResultFail.
            if (resultCode == Activity.RESULT_OK) {
                onResult.onResultSuccess(data);
            } else {
                onResult.onResultFail();
            }
        }
    }

    /**
     * Must be forwarded from the host's onRequestPermissionsResult; success carries true only if
     * grantResults is not empty (a cancelled request hands back empty arrays) and no entry in it
     * is denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (onResult != null && onResult.getRequestCode() == requestCode) {
            boolean authorized = grantResults.length > 0;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    authorized = false;
                    break;
                }
            }
            onResult.onResultSuccess(authorized);
        }
    }


}
