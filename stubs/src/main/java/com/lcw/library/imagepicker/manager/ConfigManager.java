// Stand-in for the lcw image picker's manager.ConfigManager: holds the ImageLoader the app set
// through ImagePicker.setImageLoader.
package com.lcw.library.imagepicker.manager;

import com.lcw.library.imagepicker.utils.ImageLoader;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ImageLoader imageLoader;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Throws when no loader was set. */
    public ImageLoader getImageLoader() throws Exception {
        if (imageLoader == null) {
            throw new Exception("imageLoader is null");
        }
        return imageLoader;
    }
}
