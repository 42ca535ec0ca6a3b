// Stand-in for the lcw image picker's listener.MediaLoadCallback: the load tasks' result, given
// on the worker thread.
package com.lcw.library.imagepicker.listener;

import com.lcw.library.imagepicker.data.MediaFolder;

import java.util.List;

public interface MediaLoadCallback {
    void loadMediaSuccess(List<MediaFolder> mediaFolderList);
}
