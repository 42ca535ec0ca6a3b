package com.selrabex.shiping.xiaogongju.audiomix;

/**
 * One audio file: its path, its "mm:ss" label and its length in ms.
 */
public class AudioData {

    /**
     * path is also the key in the adapter's play map, so two entries with the same path share one
     * playing flag.
     */
    private String path;
    private String time;
    /**
     * Used as the sort key when mixing; it is 0 when the picker sent no durationInt.
     */
    private int duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
