// Stand-in for EpMedia's VideoHandle.EpEditor: each edit runs Debian's ffmpeg (see Ffmpeg) on the
// calling thread, as the library's native call did, and reports through the OnEditorListener.
package VideoHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpEditor {

    public enum Format {
        MP3
    }

    public enum PTS {
        ALL
    }

    /** Where exec writes its result. */
    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /**
     * Runs "ffmpeg " + cmd, split on single spaces (so a path with a space breaks, as in the
     * library); without -y, an existing output file fails. duration is the output length in
     * microseconds, 0 to take it from the input.
     */
    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        Ffmpeg.run(Arrays.asList(cmd.split(" ")), duration, 1f, listener);
    }

    /** Applies the EpVideo's clip and crop, re-encoding into the output. */
    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        args.add("-y");
        args.addAll(video.inputArgs());
        args.addAll(Arrays.asList("-preset", "superfast", output.outPath));
        Ffmpeg.run(args, (long) (video.clipDuration * 1e6), 1f, listener);
    }

    /** Extracts the audio track as MP3; a video without audio fails. */
    public static void demuxer(String in, String out, Format format, OnEditorListener listener) {
        Ffmpeg.run(Arrays.asList("-y", "-i", in, "-vn", "-acodec", "libmp3lame", out), 0, 1f, listener);
    }

    /** Plays video and audio times faster; times outside [0.25, 4] fail. */
    public static void changePTS(String in, String out, float times, PTS pts, OnEditorListener listener) {
        if (times < 0.25f || times > 4f) {
            listener.onFailure();
            return;
        }
        String atempo = "atempo=" + times;
        if (times < 0.5f) {
            atempo = "atempo=0.5,atempo=" + times / 0.5f;
        } else if (times > 2f) {
            atempo = "atempo=2.0,atempo=" + times / 2f;
        }
        String filter = "[0:v]setpts=" + 1 / times + "*PTS[v];[0:a]" + atempo + "[a]";
        Ffmpeg.run(Arrays.asList("-y", "-i", in, "-filter_complex", filter, "-map", "[v]", "-map", "[a]",
                "-preset", "superfast", out), 0, times, listener);
    }
}
