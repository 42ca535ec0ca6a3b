/*
 * Adapts Glide to the image picker's ImageLoader interface. Thumbnails are center-cropped and
 * decoded as RGB_565, previews skip the memory cache, and clearing empties Glide's memory cache
 * through the context given at construction.
 */
package com.ixvoza.dshipin.sdk;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoader implements ImageLoader {
    /**
     * Used only by clearMemoryCache; image loads take their context from the target view instead.
     */
    Context context;
    private RequestOptions mOptions = new RequestOptions()
            .centerCrop()//居中裁切的意思
            .format(DecodeFormat.PREFER_RGB_565);//RGB565 图片质量低，占内存小

    /**
     * Only skipMemoryCache is set, so previews keep Glide's default scaling and decode format and
     * are not held in the memory cache next to the thumbnails.
     */
    private RequestOptions mPreOptions = new RequestOptions().skipMemoryCache(true);
    public GlideLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // Tying the request to the view's own context lets Glide follow the lifecycle of the
        // screen that shows the view.
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mOptions)
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mPreOptions)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里只清除了内存缓存。如需清除磁盘缓存，请根据业务需求在合适的时机调用Glide.get(activity).clearDiskCache。
        Glide.get(context).clearMemory();
    }
}
