package com.ixvoza.dshipin.model;

/** A track on the device, as MusicUtils reads it from MediaStore. */
public class MusicInfo {
    /**
     * Unset fields stay null; path is a string, not a File.
     */
    public String song;
    public String singer;
    public String path;
}
