// Runs Debian's ffmpeg for the stand-ins of EpMedia (EpEditor), VideoProcessor and CameraX: the
// edit runs on the calling thread, progress is ffmpeg's "time=" against the expected length.
package VideoHandle;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Ffmpeg {

    private static final Pattern TIME = Pattern.compile("(\\d+):(\\d\\d):(\\d\\d(?:\\.\\d+)?)");

    private Ffmpeg() {
    }

    /**
     * Runs ffmpeg with args. lengthUs is the output's expected length in microseconds, or 0 to
     * take the first input's "Duration:" divided by speed. Ends with onProgress(1) and onSuccess()
     * on exit code 0, else onFailure(). Returns whether ffmpeg succeeded.
     */
    public static boolean run(List<String> args, long lengthUs, float speed, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-nostdin");
        cmd.addAll(args);
        String last = "";
        int exit;
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            double total = lengthUs / 1e6;
            String line;
            while ((line = reader.readLine()) != null) {
                last = line;
                int at = line.indexOf("Duration: ");
                if (total <= 0 && at >= 0) {
                    double seconds = seconds(line.substring(at));
                    if (seconds > 0) {
                        total = seconds / speed;
                    }
                }
                at = line.indexOf("time=");
                if (at >= 0 && total > 0 && listener != null) {
                    double seconds = seconds(line.substring(at));
                    if (seconds >= 0) {
                        listener.onProgress((float) (seconds / total));
                    }
                }
            }
            exit = process.waitFor();
        } catch (IOException | InterruptedException e) {
            last = e.toString();
            exit = -1;
        }
        if (exit != 0) {
            Log.w("Ffmpeg", cmd + " failed: " + last);
        }
        if (listener != null) {
            if (exit == 0) {
                listener.onProgress(1f);
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
        return exit == 0;
    }

    /** The first HH:MM:SS.ss in text as seconds, or -1. */
    private static double seconds(String text) {
        Matcher m = TIME.matcher(text);
        if (!m.find() || text.startsWith("time=-")) {
            return -1;
        }
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
    }
}
