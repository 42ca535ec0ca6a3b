// Stand-in for the lcw image picker's data.MediaFolder: a group of media files (the load tasks
// give one, holding every file found).
package com.lcw.library.imagepicker.data;

import java.util.ArrayList;

public class MediaFolder {
    private final ArrayList<MediaFile> mediaFileList;

    public MediaFolder(ArrayList<MediaFile> mediaFileList) {
        this.mediaFileList = mediaFileList;
    }

    public ArrayList<MediaFile> getMediaFileList() {
        return mediaFileList;
    }
}
