/*
 * Hosts a set of image overlays and keeps a list, in insertion order, that mirrors the overlays
 * added as children. addItemView inflates, attaches, inits and then shows each overlay, and wires
 * its callbacks so closing removes it from both list and layout, while tapping its image leaves it
 * the only overlay with visible controls. A quick tap on the container hides the controls of every
 * overlay.
 */
package com.pritaro.subtitles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SubtitlesImageEditViewContainer extends FrameLayout {


    public SubtitlesImageEditViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SubtitlesImageEditViewContainer(Context context) {
        this(context, null);
    }

    public SubtitlesImageEditViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    List<SubtitlesImageEditView> subtitlesEditViews = new ArrayList<>();

    /**
     * init() must come after inflation and before show(), which sizes the image found by init().
     * Earlier overlays get their controls hidden; the new one keeps whatever visibility its layout
     * gives them.
     */
    public void addItemView(int image, String imageName, SubtitlesImageEditView.OnContentClickListener onContentClickListener) {
        SubtitlesImageEditView editView = (SubtitlesImageEditView) inflate(getContext(), R.layout.layout_subtitles_image_edit, null);
        editView.setImageName(imageName);
        addView(editView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editView.init();
        for (int i = 0; i < subtitlesEditViews.size(); i++) {
            subtitlesEditViews.get(i).showOptView(false);
        }
        subtitlesEditViews.add(editView);
        editView.setOnCloseListener((view, ivContent) -> {
            subtitlesEditViews.remove(view);
            removeView(view);
        });
        editView.setOnContentClickListener((view, ivContent) -> {
            for (int i = 0; i < subtitlesEditViews.size(); i++) {
                SubtitlesImageEditView subtitlesEditView = subtitlesEditViews.get(i);
                subtitlesEditView.showOptView(subtitlesEditView == view);
            }
            if (onContentClickListener != null) {
                onContentClickListener.onClick(view, ivContent);
            }
        });
        editView.show(image);
    }

    public void clearItemView() {
        subtitlesEditViews.clear();
        removeAllViews();
    }

    public List<SubtitlesImageEditView> getSubtitlesEditViews() {
        return subtitlesEditViews;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long eventTime = event.getEventTime();
        long downTime = event.getDownTime();
        // Counts as a tap by duration alone, under 200 ms from down to up, with no movement check.
        if (event.getAction() == MotionEvent.ACTION_UP && eventTime - downTime < 200) {
            for (int i = 0; i < subtitlesEditViews.size(); i++) {
                subtitlesEditViews.get(i).showOptView(false);
            }
        }
        // Touches above the bottom 46dp band are consumed here; inside the band they go to the
        // FrameLayout default. Height 1000 px at density 2 gives a threshold of 908, so y 900 is
        // consumed and y 950 is passed on.
        if (event.getY() < getHeight() - dp2px(getContext(), 46)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Rounds to the nearest pixel: 46dp at density 2.75 is 126.5, which becomes 127.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
