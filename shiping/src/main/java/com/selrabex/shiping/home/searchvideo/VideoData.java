package com.selrabex.shiping.home.searchvideo;

import android.graphics.Bitmap;

/**
 * One local video: its name, path, length as "mm:ss" and in milliseconds, its size in pixels,
 * and a thumbnail once one is made.
 */
public class VideoData {

    public String name;
    public String videoPath;
    public String duration;
    public int durationInt;
    public int width;
    public int height;
    public Bitmap bitmap;

    public VideoData(String name, String videoPath, String duration, int durationInt) {
        this.name = name;
        this.videoPath = videoPath;
        this.duration = duration;
        this.durationInt = durationInt;
    }

    /**
     * Returns this so it can be chained onto the constructor. Width and height stay 0 until it is
     * called.
     */
    public VideoData setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
