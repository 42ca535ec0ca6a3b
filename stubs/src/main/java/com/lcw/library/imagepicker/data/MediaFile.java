// Stand-in for the lcw image picker's data.MediaFile: one image or video on the device.
package com.lcw.library.imagepicker.data;

public class MediaFile {
    private final String path;

    public MediaFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
