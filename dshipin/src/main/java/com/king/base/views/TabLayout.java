/*
 * A single-choice tab bar of KItemTab children. The XML constructor reads the selected and
 * unselected text size and colour, the bold flag and the icon size. addView rejects other
 * children, and each measure pass restyles every tab and registers this layout as its click
 * listener. Clicks and selectTab restyle all tabs around the chosen one, but only clicks notify
 * the listener.
 */
package com.king.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.king.base.R;

public class TabLayout extends LinearLayout implements View.OnClickListener {

    public interface OnTabSelectListener{
        void onTabSelect(View view,int position);
    }

    private static final String TAG="TabLayout";

    /**
     * selectPosition stays -1 until the first measure or selection picks a tab.
     */
    private int selectPosition=-1,selectTextSize,unselectTextSize,selectTextColor,unselectTextColor,iconWidth,iconHeight;

    private boolean  selectTextBold;

    private OnTabSelectListener onTabSelectListener;

    public TabLayout(Context context) {
        // Without attributes, every styling field keeps its Java default of 0, including the text
        // sizes, the colours and the icon size.
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.TabLayout);
        if(typedArray!=null){
            selectTextSize=typedArray.getInt(R.styleable.TabLayout_selectTextSize,13);
            unselectTextSize=typedArray.getInt(R.styleable.TabLayout_unselectTextSize,selectTextSize);
            selectTextColor=typedArray.getColor(R.styleable.TabLayout_selectTextColor,Color.BLACK);
            unselectTextColor=typedArray.getColor(R.styleable.TabLayout_unselectTextColor,Color.GRAY);
            selectTextBold=typedArray.getBoolean(R.styleable.TabLayout_selectTextBold,false);
            iconWidth=typedArray.getDimensionPixelSize(R.styleable.TabLayout_iconWidth,0);
            iconHeight=typedArray.getDimensionPixelSize(R.styleable.TabLayout_iconHeight,0);
            // Either icon dimension alone is enough: a width of 24 with no height gives 24 by 24.
            // If neither is set, both stay 0.
            if(iconHeight==0)
                iconHeight=iconWidth;
            if(iconWidth==0)
                iconWidth=iconHeight;
            typedArray.recycle();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
            if(!(child instanceof KItemTab))
                throw new RuntimeException("child view not ItemTabView");
            params=((KItemTab)child).getMyLayoutParams();
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view;
        KItemTab kItemTab;
        int count=getChildCount();
        for(int i=0;i<count;i++){
            view=getChildAt(i);
            view.setOnClickListener(this);
            kItemTab=(KItemTab)view;
            kItemTab.setIconSize(iconWidth,iconHeight);
            // With selectPosition at -1, the first child becomes selected and the later ones no
            // longer match. For example, three tabs give tab 0 selected and tabs 1 and 2
            // unselected.
            if(selectPosition==-1||selectPosition==i){
                selectPosition=i;
                kItemTab.setSelectIcon();
                kItemTab.setTextColor(selectTextColor);
                kItemTab.setTextSize(selectTextSize);
                if(selectTextBold)
                kItemTab.setTextBold(true);
            }else {
                kItemTab.setUnSelectIcon();
                kItemTab.setTextColor(unselectTextColor);
                kItemTab.setTextSize(unselectTextSize);
                kItemTab.setTextBold(false);
            }
        }
        // Measured after the styling, so the children's sizes include this pass's icon size,
        // images and text sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        int count=getChildCount();
        KItemTab kItemTab;
        for(int i=0;i<count;i++){
            kItemTab=(KItemTab)getChildAt(i);
            // Children are compared by identity. Clicking the tab that is already selected still
            // restyles every tab and calls the listener again.
            if(v==kItemTab){
                selectPosition=i;
                kItemTab.setSelectIcon();
                kItemTab.setTextColor(selectTextColor);
                kItemTab.setTextSize(selectTextSize);
                if(selectTextBold)
                    kItemTab.setTextBold(true);
                if(onTabSelectListener!=null)onTabSelectListener.onTabSelect(v,selectPosition);
            }else {
                kItemTab.setUnSelectIcon();
                kItemTab.setTextColor(unselectTextColor);
                kItemTab.setTextSize(unselectTextSize);
                kItemTab.setTextBold(false);
            }
        }
    }

    /**
     * 选中某个item
     * @param position
     */
    public void selectTab(int position){
            if(position<getChildCount()){
                // The listener is cleared around onClick so that a programmatic selection does not
                // report back, and a position at or past the child count does nothing. Once
                // selectPosition is set, later measure passes keep this tab selected instead of
                // the first.
                OnTabSelectListener savedListener=this.onTabSelectListener;
                this.onTabSelectListener=null;
                onClick(getChildAt(position));
                this.onTabSelectListener=savedListener;
            }
    }

    public int getSelectPosition(){

        return selectPosition;
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }
}
