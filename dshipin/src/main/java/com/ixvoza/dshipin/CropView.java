package com.ixvoza.dshipin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop rectangle over the player of VideoCropActivity, in view pixels. It starts as the whole
 * view; a drag from near a corner resizes it, a drag inside it moves it, a drag outside it draws a
 * new one.
 */
public class CropView extends View {
    /**
     * Callers read this directly; it is changed in place by size changes and drags.
     */
    public Rect rect = new Rect();
    private final Paint paint = new Paint();
    private float downX, downY;
    private boolean moving;
    private final Rect downRect = new Rect();

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change resets the selection to the whole view, dropping any earlier crop.
        rect.set(0, 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are clamped to the view, so a drag past an edge pins the rect to that edge.
        float x = Math.max(0, Math.min(getWidth(), event.getX()));
        float y = Math.max(0, Math.min(getHeight(), event.getY()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            moving = rect.contains((int) x, (int) y);
            downRect.set(rect);
            // The hit zone is 24 dp around each corner, e.g. 72 px at density 3.
            float corner = 24 * getResources().getDisplayMetrics().density;
            boolean left = Math.abs(x - rect.left) < corner, top = Math.abs(y - rect.top) < corner;
            if ((left || Math.abs(x - rect.right) < corner) && (top || Math.abs(y - rect.bottom) < corner)) {
                // a corner follows the finger: the opposite one stays
                downX = left ? rect.right : rect.left;
                downY = top ? rect.bottom : rect.top;
                moving = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (moving) {
                // The offset is clamped so the moved rect stays inside the view. With
                // downRect.left at 50, a drag of -80 stops at -50.
                int dx = Math.max(-downRect.left, Math.min(getWidth() - downRect.right, (int) (x - downX)));
                int dy = Math.max(-downRect.top, Math.min(getHeight() - downRect.bottom, (int) (y - downY)));
                rect.set(downRect);
                rect.offset(dx, dy);
            } else {
                // Min and max normalise the corners, so dragging past the fixed corner flips the
                // rect rather than inverting it.
                rect.set((int) Math.min(downX, x), (int) Math.min(downY, y), (int) Math.max(downX, x), (int) Math.max(downY, y));
            }
            invalidate();
        }
        // Returning true for every action keeps the move events of this gesture coming here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }
}
