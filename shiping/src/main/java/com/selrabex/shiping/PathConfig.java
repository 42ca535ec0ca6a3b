package com.selrabex.shiping;

import android.content.Context;

import java.io.File;

/**
 * The app's folders: my videos, images and audio under the app's files folder, the scratch
 * folders under its cache folder (so clearing the cache clears them). Each getter creates its
 * folder when asked for.
 */
public class PathConfig {

    private static final PathConfig instance = new PathConfig();

    private File files;
    private File cache;

    public static PathConfig getInstance() {
        return instance;
    }

    /**
     * Called by every screen before it asks for a folder.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        File f = app.getExternalFilesDir(null);
        File c = app.getExternalCacheDir();
        // These return null when external storage is unavailable, so the internal folders are used
        // instead.
        instance.files = f != null ? f : app.getFilesDir();
        instance.cache = c != null ? c : app.getCacheDir();
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        // mkdirs returns false both when the folder exists and when creation fails. Either way the
        // File is returned.
        dir.mkdirs();
        return dir;
    }

    public File getVideo() {
        return dir(files, "video");
    }

    public File getImage() {
        return dir(files, "image");
    }

    public File getAudio() {
        return dir(files, "audio");
    }

    /**
     * These use the same names as the kept folders but sit in the cache tree, so the two never
     * mix.
     */
    public File getCacheVideo() {
        return dir(cache, "video");
    }

    public File getCacheAudio() {
        return dir(cache, "audio");
    }
}
