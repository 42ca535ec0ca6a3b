/*
 * A single tab with an icon above a text label, styled from outside through KItemTab. The XML
 * constructor reads two icon resource ids and the label, then init builds and adds the child
 * views. TabLayout switches between the two icons and the text styles as the selection changes.
 */
package com.king.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.base.R;

public class ItemTabView extends LinearLayout implements KItemTab{

    /**
     * These are drawable resource ids, 0 when not set. unselectIcon defaults to selectIcon, so a
     * tab given one icon shows it in both states.
     */
    private int selectIcon,unselectIcon;
    private String text;
    private TextView textView;
    private ImageView icon;

    public ItemTabView(Context context) {
        // This skips attribute reading, so both icon ids stay 0 and the label text is null.
        super(context,null);
        init(context);
    }

    public ItemTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.ItemTabView);
        if(typedArray!=null){
            selectIcon=typedArray.getResourceId(R.styleable.ItemTabView_selectIcon,0);
            unselectIcon=typedArray.getResourceId(R.styleable.ItemTabView_unselectIcon,selectIcon);
            text=typedArray.getString(R.styleable.ItemTabView_text);
            typedArray.recycle();
        }
        init(context);
    }

    private void init(Context context){
            textView=new TextView(context);
            textView.setText(text);
            icon=new ImageView(context);
            addView(icon);
            addView(textView);
            // Vertical order follows the addView calls: the icon is on top and the text is below.
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
    }


    @Override
    public void setIconSize(int width, int height) {
        // LayoutParams resolves to LinearLayout.LayoutParams here, which matches this view as the
        // icon's parent.
        ViewGroup.LayoutParams params=new LayoutParams(width,height);
        icon.setLayoutParams(params);
    }

    @Override
    public void setSelectIcon() {
        icon.setImageResource(selectIcon);
    }

    @Override
    public void setUnSelectIcon() {
        icon.setImageResource(unselectIcon);
    }

    @Override
    public void setTextSize(int textSize) {
        textView.setTextSize(textSize);
    }

    @Override
    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    public void setTextBold(boolean isBold) {
        // 加粗
        textView.getPaint().setFakeBoldText(isBold);
    }

    @Override
    public LinearLayout.LayoutParams getMyLayoutParams() {
        // A zero width with weight 1 makes sibling tabs split the parent's width equally. For
        // example, four tabs in a 400px row with no padding get 100px each.
        LinearLayout.LayoutParams params=new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight=1;
        return params;
    }
}
