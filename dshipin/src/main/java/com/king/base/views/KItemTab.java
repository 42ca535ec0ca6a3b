/*
 * The contract TabLayout requires of every child. It sets the icon size and the selected or
 * unselected styling through these calls, and takes child layout params from getMyLayoutParams.
 */
package com.king.base.views;

import android.widget.LinearLayout;

public interface KItemTab {

    /**
     * 设置图片宽高
     * @param width
     * @param height
     */
    void setIconSize( int width,int height);

    void setSelectIcon();

    void setUnSelectIcon();

    void setTextSize(int textSize);

    void setTextColor(int color);

    void setTextBold(boolean isBold);

    /**
     * 返回child params
     * @return
     */
    LinearLayout.LayoutParams getMyLayoutParams();
}
