// Stand-in for CameraX's androidx.camera.core.VideoCapture (camera-core <= 1.2): a recording from
// the stand-in device. stopRecording writes a real video as long as the recording lasted (at
// least 1 s: ffmpeg's test pattern and a tone) to the file asked for, then calls onVideoSaved, or
// onError when ffmpeg fails, on the executor given to startRecording.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executor;

import VideoHandle.Ffmpeg;

public final class VideoCapture extends UseCase {
    private static final int ERROR_ENCODER = 1;

    private OutputFileOptions options;
    private Executor executor;
    private OnVideoSavedCallback callback;
    private long startedAt;

    public static final class Builder {
        public VideoCapture build() {
            return new VideoCapture();
        }
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(@NonNull OutputFileResults outputFileResults);

        void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
    }

    public void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        this.options = options;
        this.executor = executor;
        this.callback = callback;
        startedAt = System.currentTimeMillis();
    }

    public void stopRecording() {
        if (options == null) {
            return;
        }
        long seconds = Math.max(1, Math.round((System.currentTimeMillis() - startedAt) / 1000.0));
        String path = options.file.getAbsolutePath();
        boolean saved = Ffmpeg.run(Arrays.asList("-y",
                "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=640x480:rate=25",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest",
                "-c:v", "libx264", "-preset", "superfast", "-pix_fmt", "yuv420p", "-c:a", "aac", path), 0, 1f, null);
        OnVideoSavedCallback done = callback;
        options = null;
        executor.execute(() -> {
            if (saved) {
                done.onVideoSaved(new OutputFileResults());
            } else {
                done.onError(ERROR_ENCODER, "could not write " + path, null);
            }
        });
    }
}
