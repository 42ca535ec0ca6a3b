/*
 * Lazily created singleton that applies a color saturation filter to a View. It renders the view
 * in a hardware layer whose Paint carries a ColorMatrix filter.
 */
package com.king.base.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class SaturationView {

    private final Paint paint;

    /**
     * 饱和度变化矩阵
     * 【R,0,0偏移】
     * 【0,G,0偏移】
     * 【0,0,B偏移】
     */
    private final ColorMatrix cm;

    private static SaturationView instance;

    private SaturationView(){
        paint = new Paint();
        cm = new ColorMatrix();
    }

    public static SaturationView getInstance() {
        if(instance==null){
            synchronized (SaturationView.class){
                if(instance==null){
                    instance = new SaturationView();
                }
            }
        }
        return instance;
    }

    /**
     * The matrix and paint are shared, so each call overwrites them before a new filter is built.
     * A saturation of 0 renders grayscale, and 1 leaves colors unchanged.
     */
    public void saturationView(View view,float saturation){
        cm.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        view.setLayerType(View.LAYER_TYPE_HARDWARE,paint);
    }

}
