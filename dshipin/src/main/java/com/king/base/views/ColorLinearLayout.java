/*
 * A LinearLayout that reads seven XML styling attributes into a BackgroundColor and has it paint
 * behind the layout's content on every draw. The shorter constructors chain to the three-argument
 * one, which builds that object once. setBackgroundColor can swap it later and forces a redraw.
 */
package com.king.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.king.base.R;
import com.king.base.support.BackgroundColor;

public class ColorLinearLayout extends LinearLayout {

    /**
     * Set in the constructor from the XML attributes and replaced through setBackgroundColor. When
     * it is null, onDraw paints nothing extra.
     */
    private BackgroundColor backgroundColor;

    public ColorLinearLayout(Context context) {
        this(context,null);
    }

    public ColorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Any attribute missing from XML reads as 0, and a colour of 0 is fully transparent.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.ColorLinearLayout);

        if(typedArray!=null){

            int radius=typedArray.getDimensionPixelSize(R.styleable.ColorLinearLayout_radius,0);
            int color=typedArray.getColor(R.styleable.ColorLinearLayout_color,0);
            int lineColor=typedArray.getColor(R.styleable.ColorLinearLayout_lineColor,0);
            int lineWidth=typedArray.getDimensionPixelSize(R.styleable.ColorLinearLayout_lineWidth,0);
            int startColor=typedArray.getColor(R.styleable.ColorLinearLayout_startColor,0);
            int endColor=typedArray.getColor(R.styleable.ColorLinearLayout_endColor,0);
            int angle=typedArray.getInt(R.styleable.ColorLinearLayout_angle,0);

            backgroundColor=new BackgroundColor(color,radius,startColor,endColor,lineWidth,lineColor,angle);

            typedArray.recycle();
        }
        // A ViewGroup otherwise skips onDraw when it has no background drawable, so the
        // BackgroundColor would never be painted.
        setWillNotDraw(false);
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // It is painted before super.onDraw, and children are drawn later in dispatchDraw, so they
        // appear on top of it.
        if(backgroundColor!=null)
            backgroundColor.onDraw(canvas,getWidth(),getHeight());

        super.onDraw(canvas);
    }
}
