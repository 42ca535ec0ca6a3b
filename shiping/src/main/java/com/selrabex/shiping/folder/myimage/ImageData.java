package com.selrabex.shiping.folder.myimage;

/**
 * One image file of my images.
 */
public class ImageData {

    /**
     * Null until setPath is called; MyImageActivity stores the file's absolute path here.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
