// Stand-in for the lcw image picker's task.VideoLoadTask: lists the device's videos from
// MediaStore, newest first, as one folder (none when there are no videos).
package com.lcw.library.imagepicker.task;

import android.content.Context;
import android.provider.MediaStore;

import com.lcw.library.imagepicker.listener.MediaLoadCallback;

public class VideoLoadTask implements Runnable {
    private final Context context;
    private final MediaLoadCallback callback;

    public VideoLoadTask(Context context, MediaLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.loadMediaSuccess(ImageLoadTask.query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }
}
