package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixvoza.dshipin.R;

/**
 * View binding of layout item_guancang.
 */
public final class ItemGuancangBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imgIv;
    public final TextView nameTv;

    /**
     * imgIv and nameTv are resolved once. A missing id leaves null; a wrong type throws
     * ClassCastException.
     */
    private ItemGuancangBinding(View rootView) {
        this.rootView = rootView;
        imgIv = rootView.findViewById(R.id.img_iv);
        nameTv = rootView.findViewById(R.id.name_tv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemGuancangBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The item root stays detached unless attachToParent is true. Passing a parent still keeps the
     * root's layout params.
     */
    public static ItemGuancangBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_guancang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGuancangBinding bind(View rootView) {
        return new ItemGuancangBinding(rootView);
    }
}
