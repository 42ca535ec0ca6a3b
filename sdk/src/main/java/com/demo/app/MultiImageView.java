package com.demo.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/** A post's images: one larger image, or a grid of three columns; a tap reports its index. */
public class MultiImageView extends ViewGroup {
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private OnItemClickListener listener;
    /**
     * 4dp in pixels; for example density 3 gives a 12px gap.
     */
    private final int gap = (int) (4 * getResources().getDisplayMetrics().density);

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Old children are removed first, so each call replaces the images instead of adding to them.
     */
    public void setList(List<String> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // A final copy of i for the click listener to capture.
            final int pos = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(v, pos);
                }
            });
            addView(image);
            Glide.with(getContext()).load(list.get(i)).into(image);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private int cell(int width) {
        // One image takes two-thirds of the width; otherwise three cells share it with two gaps,
        // e.g. width 1080 and gap 12 give cells of 352.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = cell(width);
        // Rounds up: 4 images give 2 rows, 0 images give 0 rows.
        int rows = (getChildCount() + 2) / 3;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // For example 2 rows of 352 with a 12px gap measure 716 high.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * size + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cell(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Column is i % 3 and row is i / 3, so images fill left to right, then top to bottom;
            // a single image also sits at the left.
            int left = i % 3 * (size + gap);
            int top = i / 3 * (size + gap);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
