package com.selrabex.shiping.xiaogongju.cropimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pritaro.subtitles.DensityUtil;

/**
 * Crop box drawn over the image, the area outside it dimmed. Dragging inside the box moves it,
 * dragging near a corner resizes it; the box stays inside this view. The rect is in this view's
 * coordinates.
 */
public class CropImageView extends View {

    /**
     * Guarded by its own monitor because the save thread in CropImageActivity reads it while touch
     * handling writes it on the UI thread.
     */
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSize;
    private final float minSize;
    /** 0 none, 1 move, 2..5 the corner left-top, right-top, left-bottom, right-bottom. */
    private int mode;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.dip2px(context, 2));
        touchSize = DensityUtil.dip2px(context, 24);
        minSize = DensityUtil.dip2px(context, 40);
    }

    /**
     * Returns a copy, so callers can change it without affecting the view. onTouchEvent edits this
     * copy and then sets it back.
     */
    public RectF getCropRect() {
        synchronized (cropRect) {
            return new RectF(cropRect);
        }
    }

    public void setCropRect(RectF rect) {
        synchronized (cropRect) {
            cropRect.set(rect);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = getCropRect();
        canvas.drawRect(0, 0, getWidth(), r.top, dimPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, dimPaint);
        canvas.drawRect(r, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        RectF r = getCropRect();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A corner is hit only when the touch is within touchSize of both a vertical and a
                // horizontal edge. For example, left and bottom gives mode 2 + 2 = 4.
                boolean left = Math.abs(x - r.left) < touchSize, right = Math.abs(x - r.right) < touchSize;
                boolean top = Math.abs(y - r.top) < touchSize, bottom = Math.abs(y - r.bottom) < touchSize;
                if ((left || right) && (top || bottom)) {
                    mode = (left ? 2 : 3) + (top ? 0 : 2);
                } else {
                    // Corners are tested first, so a touch near a corner resizes the box even when
                    // it also lies inside it.
                    mode = r.contains(x, y) ? 1 : 0;
                }
                lastX = x;
                lastY = y;
                // Returning false for a touch outside the box declines the gesture, so no MOVE
                // events follow.
                return mode != 0;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                lastX = x;
                lastY = y;
                if (mode == 1) {
                    // The delta is clamped so the box never passes the view edges, and its size
                    // stays the same.
                    dx = Math.max(-r.left, Math.min(dx, getWidth() - r.right));
                    dy = Math.max(-r.top, Math.min(dy, getHeight() - r.bottom));
                    r.offset(dx, dy);
                } else if (mode > 1) {
                    if (mode == 2 || mode == 4) {
                        // Each edge is clamped to the view and kept at least minSize away from the
                        // opposite edge.
                        r.left = Math.max(0, Math.min(r.left + dx, r.right - minSize));
                    } else {
                        r.right = Math.min(getWidth(), Math.max(r.right + dx, r.left + minSize));
                    }
                    if (mode == 2 || mode == 3) {
                        r.top = Math.max(0, Math.min(r.top + dy, r.bottom - minSize));
                    } else {
                        r.bottom = Math.min(getHeight(), Math.max(r.bottom + dy, r.top + minSize));
                    }
                }
                setCropRect(r);
                return true;
            // UP, CANCEL and any other action end the gesture.
            default:
                mode = 0;
                return true;
        }
    }
}
