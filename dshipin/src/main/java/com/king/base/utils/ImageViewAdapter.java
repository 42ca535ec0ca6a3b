/*
 * Overloads that set an ImageView's picture from a Bitmap, a drawable resource id, or a string
 * source that Glide loads into the view.
 */
package com.king.base.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageViewAdapter {

    public static void setSrc(ImageView view, Bitmap src){
        view.setImageBitmap(src);
    }

    public static void setSrc(ImageView view, int src){
        view.setImageResource(src);
    }

    public static void setSrc(ImageView view, String src){
        Glide.with(view.getContext()).load(src).into(view);
    }
}
