/*
 * A ViewPager2 page transformer that gives pages beside the current one a slight shrink and offset
 * based on their position. Positions between -1 and 1 scale linearly down to defaultValue, and
 * pages further out are held at that scale with a fixed offset. RTL layouts mirror the base
 * horizontal offset.
 */
package com.ixvoza.dshipin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/*
 * 自定义页面切换动画
 */
public class ViewPageTransform implements ViewPager2.PageTransformer {

    private ViewPager2 viewPager2;

    public ViewPageTransform(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // The base offset is 40 px per unit of position, negated in RTL so pages shift the
        // mirrored way.
        float myOffset = position * 40;
        if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.setTranslationX(isRtl() ? -myOffset : myOffset);
        } else {
            page.setTranslationY(myOffset);
        }
        // Each branch sets translationX again, so the final X offset comes from these branches;
        // the Y offset set in the vertical case is kept.
        if (position <= -1.0f) { // 视图在左侧不可见的位置

            page.setScaleX(defaultValue);
            page.setScaleY(defaultValue);
            page.setTranslationX(default_trans);

        } else if (position <= 0.0f) { // [-1, 0] 视图位于当前页左侧
            // Scale falls linearly toward the left: at -0.5 it is about 0.967, and at -1 it is 1 -
            // 1/15, the same as defaultValue, so pages coming from off screen do not jump in size.
            float scale = (position / 15) + 1;
            page.setScaleX(scale);
            page.setScaleY(scale);
            // For -0.5 this gives an X offset of about 0.467 px.
            page.setTranslationX((-position) * defaultValue);
        } else if (position <= 1.0f) {
            // The mirror image of the left side: position 1 gives 1 - 1/15, again equal to
            // defaultValue.
            float scale = 1 - (position / 15);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationX((-position) * defaultValue);

        } else { // 视图在右侧不可见的位置
            page.setScaleX(defaultValue);
            page.setScaleY(defaultValue);
            page.setTranslationX(default_trans);
        }
    }

    /**
     * Equals 1 - 1/15, the scale the linear ramps reach at positions -1 and 1.
     */
    float defaultValue = 0.93333334f;
    float default_trans = 3.6f;

    private boolean isRtl() {
        return viewPager2.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

}
