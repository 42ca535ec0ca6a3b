package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.ixvoza.dshipin.R;

/**
 * View binding of layout item_head_daolan_list.
 */
public final class ItemHeadDaolanListBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imgIv;

    /**
     * Only img_iv is looked up, and the field is null if the layout lacks it.
     */
    private ItemHeadDaolanListBinding(View rootView) {
        this.rootView = rootView;
        imgIv = rootView.findViewById(R.id.img_iv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemHeadDaolanListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds to parent only on request; that branch needs a
     * non-null parent.
     */
    public static ItemHeadDaolanListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_head_daolan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated item_head_daolan_list view.
     */
    public static ItemHeadDaolanListBinding bind(View rootView) {
        return new ItemHeadDaolanListBinding(rootView);
    }
}
