/*
 * Switches a group of tabs so that one shows its selected icon and text color and the others show
 * their unselected ones. Each Tab bundles an icon view, a text view and the color and image
 * resource values to apply in each state.
 */
package com.king.base.utils;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class TabSelectUtils {

    /**
     * @param tabs
     * @param index 选择的下标(简易多个tab切换)
     */
    public static void select(List<Tab> tabs, int index){
        Tab tab;
        for(int i=0;i<tabs.size();++i){
            tab = tabs.get(i);
            // Every tab is reset on each call, so the previous selection does not need to be
            // tracked.
            if(i==index){
                tab.img.setImageResource(tab.selectImg);
                tab.text.setTextColor(tab.selectColor);
            }else{
                tab.img.setImageResource(tab.unselectImg);
                tab.text.setTextColor(tab.unselectColor);
            }
        }
    }

    /**
     * Holds the views and resource values for one tab. select reads the fields directly, so
     * changes made through the setters apply on the next select call.
     */
    public static class Tab{

        private ImageView img; //tab图标
        private TextView text; //tab文案
        private int selectColor; //选中时文案颜色
        private int unselectColor; //未选中时文案颜色
        private int selectImg; //选中时图标资源
        private int unselectImg; //未选中时图标资源

        public Tab(ImageView img, TextView text, int selectColor, int unselectColor, int selectImg, int unselectImg) {
            this.img = img;
            this.text = text;
            this.selectColor = selectColor;
            this.unselectColor = unselectColor;
            this.selectImg = selectImg;
            this.unselectImg = unselectImg;
        }

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public TextView getText() {
            return text;
        }

        public void setText(TextView text) {
            this.text = text;
        }

        public int getSelectColor() {
            return selectColor;
        }

        public void setSelectColor(int selectColor) {
            this.selectColor = selectColor;
        }

        public int getUnselectColor() {
            return unselectColor;
        }

        public void setUnselectColor(int unselectColor) {
            this.unselectColor = unselectColor;
        }

        public int getSelectImg() {
            return selectImg;
        }

        public void setSelectImg(int selectImg) {
            this.selectImg = selectImg;
        }

        public int getUnselectImg() {
            return unselectImg;
        }

        public void setUnselectImg(int unselectImg) {
            this.unselectImg = unselectImg;
        }
    }

}
