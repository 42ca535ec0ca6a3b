// Stand-in for the lcw image picker's executors.CommonExecutor: one shared worker thread for the
// media load tasks.
package com.lcw.library.imagepicker.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonExecutor {
    private static final CommonExecutor INSTANCE = new CommonExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "media-load");
        thread.setDaemon(true);
        return thread;
    });

    public static CommonExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
