package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout item_loca_image. */
public final class ItemLocaImageBinding implements ViewBinding {
    private final View rootView;
    /**
     * Null when the bound view has no img_iv descendant; the constructor does not check.
     */
    public final ImageView imgIv;

    private ItemLocaImageBinding(View rootView) {
        this.rootView = rootView;
        imgIv = rootView.findViewById(R.id.img_iv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemLocaImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so the caller's parent supplies only layout params unless
     * attachToParent is true. Then parent must be non-null.
     */
    public static ItemLocaImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_loca_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view; the lookup happens in the constructor.
     */
    public static ItemLocaImageBinding bind(View rootView) {
        return new ItemLocaImageBinding(rootView);
    }
}
