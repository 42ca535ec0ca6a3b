package com.ixvoza.dshipin.model;

import java.io.File;

/** A video file of the local videos list. */
public class VideoInfo {
    /**
     * name is stored separately and is not derived from path here.
     */
    private File path;
    private String name;

    public File getPath() {
        return path;
    }

    public void setPath(File path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
