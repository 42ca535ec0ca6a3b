/*
 * Paints a rounded-rectangle background onto a Canvas in up to three layers: a solid fill, a
 * border stroke and a linear gradient. The constructor creates a Paint only for the layers whose
 * inputs are set. onDraw then draws each non-null paint in that order over one inset rectangle, so
 * the gradient lies on top. The fill and border colors are fixed when the object is constructed.
 */
package com.king.base.support;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class BackgroundColor {

    private int radius;

    private int startColor;

    private int endColor;

    /**
     * 0表示水平渐变，1表示垂直渐变
     */
    private int angle;

    private Paint bgPaint,borderPaint,gradientPaint;

    private int borderWidth;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public Paint getBgPaint() {
        return bgPaint;
    }

    public void setBgPaint(Paint bgPaint) {
        this.bgPaint = bgPaint;
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    public void setBorderPaint(Paint borderPaint) {
        this.borderPaint = borderPaint;
    }

    public Paint getGradientPaint() {
        return gradientPaint;
    }

    public void setGradientPaint(Paint gradientPaint) {
        this.gradientPaint = gradientPaint;
    }

    /**
     * A color of 0 turns the fill off. A borderColor of 0 or a non-positive borderWidth turns the
     * border off. Either gradient color being 0 turns the gradient off.
     */
    public BackgroundColor(int color, int radius, int startColor, int endColor, int borderWidth, int borderColor, int angle) {
        this.radius = radius;
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;

        if(color!=0){
            bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(color);
            bgPaint.setStyle(Paint.Style.FILL);
        }

        if(borderColor!=0&&borderWidth>0){
            borderPaint = new Paint();
            borderPaint.setColor(borderColor);
            borderPaint.setAntiAlias(true);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
        }

        if (startColor != 0&& endColor != 0) {
            gradientPaint = new Paint();
            gradientPaint.setAntiAlias(true);
            // With a positive borderWidth the gradient is drawn as an outline of that width
            // instead of as a fill.
            if(borderWidth>0){
                gradientPaint.setStrokeWidth(borderWidth);
                gradientPaint.setStyle(Paint.Style.STROKE);
            }else
                gradientPaint.setStyle(Paint.Style.FILL);
        }

        // A non-positive width is stored as 2, so onDraw still insets the rectangle by 1 pixel
        // even when no stroke is drawn.
        this.borderWidth = borderWidth>0?borderWidth: 2;
    }

    public void onDraw(Canvas canvas,int width,int height) {
        // Insetting by half the stroke width keeps centred strokes inside the canvas. For example,
        // borderWidth 4 on a 100x50 view gives the rectangle (2, 2, 98, 48).
        float borderRadius = borderWidth / 2.0f;
        RectF rectF = new RectF(borderRadius, borderRadius, width-borderRadius, height-borderRadius);

        if(bgPaint!=null)
            canvas.drawRoundRect(rectF, radius, radius, bgPaint);

        if(borderPaint!=null)
            canvas.drawRoundRect(rectF, radius, radius, borderPaint);

        // The shader is rebuilt on every draw from the current size and colors, so setStartColor
        // and setEndColor take effect on the next draw. An angle of 1 runs the gradient top to
        // bottom; any other value runs it left to right.
        if (gradientPaint != null) {
            LinearGradient lg;
            if (angle == 1) {// 垂直渐变
                lg = new LinearGradient(0f, 0f, 0f, height, startColor, endColor, Shader.TileMode.CLAMP);
            } else {// 默认是水平渐变
                lg = new LinearGradient(0f, 0f, width, 0f, startColor, endColor, Shader.TileMode.CLAMP);
            }
            gradientPaint.setShader(lg);
            canvas.drawRoundRect(rectF, radius, radius, gradientPaint);
        }

    }
}
