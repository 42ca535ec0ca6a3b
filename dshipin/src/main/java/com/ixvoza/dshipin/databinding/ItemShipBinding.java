package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout item_ship. */
public final class ItemShipBinding implements ViewBinding {
    private final View rootView;

    /**
     * No child views are looked up; the binding holds just the root.
     */
    private ItemShipBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemShipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached, then added to parent only on request; with attachToParent true, parent
     * must not be null.
     */
    public static ItemShipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ship, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemShipBinding bind(View rootView) {
        return new ItemShipBinding(rootView);
    }
}
