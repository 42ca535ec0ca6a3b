/*
 * Base callback for permission requests, delivering a Boolean that is true when every requested
 * permission is granted, plus a static check usable before asking.
 */
package com.king.base.activityresult;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public abstract class OnRequestPermissionsResult implements OnResult<Boolean> {

    private int requestCode;

    /**
     * @param requestCode 请求码
     */
    public OnRequestPermissionsResult(int requestCode)  {
        this.requestCode = requestCode;
    }

    /**
     * 判断是否已含有全部权限
     *
     * @param activity
     * @param permissions
     * @return
     */
    public static boolean isGranted(Context activity, String[] permissions) {
        // Collects denied permissions; below API 23 the list stays empty, so the result is true,
        // and an empty input array also yields true.
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    permissionList.add(permission);
                }
            }
        }
        return permissionList.isEmpty();
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void onResultFail() {

    }

}
