package com.demo.app;

import android.content.Context;

/** The SDK's settings, kept in SharedPreferences; "isFirst" true means consent was given. */
public class ConfigUtils {
    private static final String NAME = "sdk_config";

    public static void put(Context context, String key, boolean value) {
        // apply writes to disk in the background; getBoolean sees the new value at once.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // An unset key reads as false, so a fresh install counts as not consented.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
