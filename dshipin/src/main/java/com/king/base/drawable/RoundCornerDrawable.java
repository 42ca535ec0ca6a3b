package com.king.base.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * Fills its bounds with one colour, corners rounded by a radius in px.
 */
public class RoundCornerDrawable extends GradientDrawable {

    /**
     * color is an ARGB int, not a resource id; the radius applies to all four corners.
     */
    public RoundCornerDrawable(int color, float radius) {
        setColor(color);
        setCornerRadius(radius);
    }
}
