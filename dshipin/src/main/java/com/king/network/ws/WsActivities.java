/*
 * Watches Activity and Fragment lifecycles for two jobs: registering screens that implement
 * OnWsMessageListener with WsManage, and closing or reopening the socket as the app leaves or
 * returns to the foreground. Every activity callback is first forwarded to an optional wrapped
 * callbacks object. Each FragmentActivity gets this same object registered as its fragment
 * lifecycle callback, so fragments subscribe and unsubscribe in the same way.
 */
package com.king.network.ws;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class WsActivities extends FragmentManager.FragmentLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "WsActivities";

    /**
     * Number of activities started but not yet stopped; moving from 0 to 1 means foreground and
     * from 1 to 0 means background.
     */
    private int activityCount = 0;

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    /**
     * The first foreground entry does not connect, so the first connection has to be opened
     * elsewhere.
     */
    private boolean isFirst = true;

    public WsActivities() {
    }

    public WsActivities(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        this.activityLifecycleCallbacks = activityLifecycleCallbacks;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
        }
        if (activity instanceof OnWsMessageListener) {
            WsManage.wsManage.addListener((OnWsMessageListener) activity);
        }
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityStarted(activity);
        }

        // For example, launching A takes the count from 0 to 1 and only clears isFirst. Opening B
        // takes it to 2, and A stopping brings it to 1. Pressing home stops B, takes it to 0 and
        // closes the socket. Returning takes it from 0 to 1 and calls connect.
        if (activityCount == 0) {
            Log.d(TAG, "onActivityStarted: 进入前台");
            if (isFirst) {
                isFirst = false;
            } else {
                WSClient.getInstance().connect();
            }
        }
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityStopped(activity);
        }
        activityCount--;
        if (activityCount == 0) {
            Log.d(TAG, "onActivityStopped: 进入后台");
            // close sends the normal code 1000, so WSClient.onClose does not start an automatic
            // reconnect while the app is in the background.
            WSClient.getInstance().close();
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityLifecycleCallbacks != null) {
            activityLifecycleCallbacks.onActivityDestroyed(activity);
        }
        if (activity instanceof OnWsMessageListener) {
            WsManage.wsManage.remove((OnWsMessageListener) activity);
        }
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this);
        }
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        if (f instanceof OnWsMessageListener) {
            WsManage.wsManage.addListener((OnWsMessageListener) f);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        if (f instanceof OnWsMessageListener) {
            WsManage.wsManage.remove((OnWsMessageListener) f);
        }
    }
}
