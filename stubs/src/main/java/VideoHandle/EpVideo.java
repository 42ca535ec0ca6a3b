// Stand-in for EpMedia's VideoHandle.EpVideo: one input video and the edits asked of it (a clip
// and a crop), turned into ffmpeg arguments by EpEditor.exec.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EpVideo {

    final String path;
    float clipStart;
    float clipDuration;
    String crop;

    public EpVideo(String path) {
        this.path = path;
    }

    /** Keeps duration seconds from start seconds. */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }

    /** Keeps a width x height area at x, y (pixels); sizes are made even for the H.264 encoder. */
    public EpVideo crop(float width, float height, float x, float y) {
        crop = String.format(Locale.US, "crop=%d:%d:%d:%d",
                (int) width & ~1, (int) height & ~1, (int) x, (int) y);
        return this;
    }

    List<String> inputArgs() {
        List<String> args = new ArrayList<>();
        if (clipDuration > 0) {
            args.add("-ss");
            args.add(String.valueOf(clipStart));
            args.add("-t");
            args.add(String.valueOf(clipDuration));
        }
        args.add("-i");
        args.add(path);
        if (crop != null) {
            args.add("-vf");
            args.add(crop);
        }
        return args;
    }
}
