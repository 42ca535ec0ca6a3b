package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout item_home. */
public final class ItemHomeBinding implements ViewBinding {
    private final View rootView;

    private ItemHomeBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemHomeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no parent params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the root still gets layout params from parent, then adds it by
     * hand when asked. When attachToParent is true, parent must not be null.
     */
    public static ItemHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeBinding bind(View rootView) {
        return new ItemHomeBinding(rootView);
    }
}
