/*
 * A RelativeLayout that turns seven XML attributes into a BackgroundColor in its constructor. That
 * object paints across the view's current width and height before the layout's own drawing.
 * Nothing in this class replaces it after construction.
 */
package com.king.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.king.base.R;
import com.king.base.support.BackgroundColor;

public class ColorRelativeLayout extends RelativeLayout {

    private BackgroundColor backgroundColor;

    public ColorRelativeLayout(Context context) {
        this(context,null);
    }

    public ColorRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The two shorter constructors pass null attributes and a zero style, so in that case
        // every value below stays at its default of 0.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.ColorRelativeLayout);

        if(typedArray!=null){

            int radius=typedArray.getDimensionPixelSize(R.styleable.ColorRelativeLayout_radius,0);
            int color=typedArray.getColor(R.styleable.ColorRelativeLayout_color,0);
            int lineColor=typedArray.getColor(R.styleable.ColorRelativeLayout_lineColor,0);
            int lineWidth=typedArray.getDimensionPixelSize(R.styleable.ColorRelativeLayout_lineWidth,0);
            int startColor=typedArray.getColor(R.styleable.ColorRelativeLayout_startColor,0);
            int endColor=typedArray.getColor(R.styleable.ColorRelativeLayout_endColor,0);
            int angle=typedArray.getInt(R.styleable.ColorRelativeLayout_angle,0);

            backgroundColor=new BackgroundColor(color,radius,startColor,endColor,lineWidth,lineColor,angle);

            typedArray.recycle();
        }
        // This clears the ViewGroup default that would skip onDraw, which is where the background
        // gets painted.
        setWillNotDraw(false);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn afterwards in dispatchDraw, so they cover whatever the
        // BackgroundColor paints here.
        if(backgroundColor!=null)
            backgroundColor.onDraw(canvas,getWidth(),getHeight());

        super.onDraw(canvas);
    }
}
