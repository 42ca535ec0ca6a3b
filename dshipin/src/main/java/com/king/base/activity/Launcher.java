package com.king.base.activity;

import android.content.Context;
import android.content.Intent;

/**
 * What launch(cls) returns: add(key, value) puts extras, start() opens the screen.
 */
public class Launcher {

    private final Context context;

    private final Intent intent;

    public Launcher(Context context, Class<?> cls) {
        this.context = context;
        this.intent = new Intent(context, cls);
    }

    /**
     * Returns this so calls chain, as in launch(cls).add(k, v).add(k2, v2).start(); a repeated key
     * keeps the last value.
     */
    public Launcher add(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }
}
