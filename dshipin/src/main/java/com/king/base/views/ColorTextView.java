/*
 * A text view whose constructor builds a BackgroundColor from seven XML attributes, and whose
 * onDraw paints it across the current width and height before the text. setBackgroundColor swaps
 * in another instance, or null to stop painting it, and invalidates so the change shows on the
 * next frame.
 */
package com.king.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.king.base.R;
import com.king.base.support.BackgroundColor;

public class ColorTextView extends AppCompatTextView {

    private BackgroundColor backgroundColor;

    public ColorTextView(Context context) {
        this(context,null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes absent from XML read as 0: a radius and line width of 0, and fully
        // transparent colours.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.ColorTextView);
        if(typedArray!=null){
            int radius=typedArray.getDimensionPixelSize(R.styleable.ColorTextView_radius,0);
            int color=typedArray.getColor(R.styleable.ColorTextView_color,0);
            int lineColor=typedArray.getColor(R.styleable.ColorTextView_lineColor,0);
            int lineWidth=typedArray.getDimensionPixelSize(R.styleable.ColorTextView_lineWidth,0);
            int startColor=typedArray.getColor(R.styleable.ColorTextView_startColor,0);
            int endColor=typedArray.getColor(R.styleable.ColorTextView_endColor,0);
            int angle=typedArray.getInt(R.styleable.ColorTextView_angle,0);

            backgroundColor=new BackgroundColor(color,radius,startColor,endColor,lineWidth,lineColor,angle);
            typedArray.recycle();
        }
    }

    /**
     * This overload takes a BackgroundColor and is separate from View.setBackgroundColor(int),
     * which sets the ordinary view background instead.
     */
    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // It is painted first so that super.onDraw draws the text over it.
        if(backgroundColor!=null)
            backgroundColor.onDraw(canvas,getWidth(),getHeight());
        super.onDraw(canvas);
    }
}
