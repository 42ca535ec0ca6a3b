package com.selrabex.shiping.tools;

import android.content.Context;

import java.io.File;

/**
 * Measures and clears the app's cache folders (internal and external).
 */
public class DataCleanManager {

    /**
     * A null external cache dir counts as 0 bytes, so the total covers whichever folders exist.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return Size.formatFileSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Recursive: a file gives its length, a folder the sum of its children; null, missing or
     * unlistable (listFiles null) gives 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Children are emptied before each delete, since a folder is only deleted once it is empty;
     * dir itself is kept.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
