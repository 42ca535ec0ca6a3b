// Stand-in for the lcw image picker's task.ImageLoadTask: lists the device's images from
// MediaStore, newest first, as one folder (none when there are no images).
package com.lcw.library.imagepicker.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lcw.library.imagepicker.data.MediaFile;
import com.lcw.library.imagepicker.data.MediaFolder;
import com.lcw.library.imagepicker.listener.MediaLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class ImageLoadTask implements Runnable {
    private final Context context;
    private final MediaLoadCallback callback;

    public ImageLoadTask(Context context, MediaLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.loadMediaSuccess(query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    static List<MediaFolder> query(Context context, Uri uri) {
        ArrayList<MediaFile> files = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                files.add(new MediaFile(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))));
            }
        }
        List<MediaFolder> folders = new ArrayList<>();
        if (!files.isEmpty()) {
            folders.add(new MediaFolder(files));
        }
        return folders;
    }
}
