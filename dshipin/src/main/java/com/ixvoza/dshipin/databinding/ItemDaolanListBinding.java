package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixvoza.dshipin.R;

/**
 * View binding of layout item_daolan_list.
 */
public final class ItemDaolanListBinding implements ViewBinding {
    private final View rootView;
    /**
     * layout is found by id like the other fields; getRoot still returns the inflated root.
     */
    public final LinearLayout layout;
    public final ImageView imgIv;
    public final TextView titleTv;

    /**
     * Lookups run once. Null fields mean the ids are missing from item_daolan_list.
     */
    private ItemDaolanListBinding(View rootView) {
        this.rootView = rootView;
        layout = rootView.findViewById(R.id.layout);
        imgIv = rootView.findViewById(R.id.img_iv);
        titleTv = rootView.findViewById(R.id.title_tv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemDaolanListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params so the row's size attributes apply. attachToParent true adds
     * the row immediately and needs a non-null parent.
     */
    public static ItemDaolanListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_daolan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDaolanListBinding bind(View rootView) {
        return new ItemDaolanListBinding(rootView);
    }
}
