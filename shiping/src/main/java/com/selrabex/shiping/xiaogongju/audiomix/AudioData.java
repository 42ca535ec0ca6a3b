package com.selrabex.shiping.xiaogongju.audiomix;

/**
 * One audio file in a list: its path, its length as "mm:ss" and in milliseconds.
 */
public class AudioData {

    private String path;
    private String time;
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
