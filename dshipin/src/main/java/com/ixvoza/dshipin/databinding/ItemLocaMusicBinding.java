package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout item_loca_music. */
public final class ItemLocaMusicBinding implements ViewBinding {
    private final View rootView;
    /**
     * Each field is null when the bound view has no child with that id; neither is checked.
     */
    public final TextView nameTv;
    public final TextView zuozhe;

    private ItemLocaMusicBinding(View rootView) {
        this.rootView = rootView;
        nameTv = rootView.findViewById(R.id.name_tv);
        zuozhe = rootView.findViewById(R.id.zuozhe);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemLocaMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, so a null parent is allowed
     * only with false.
     */
    public static ItemLocaMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_loca_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLocaMusicBinding bind(View rootView) {
        return new ItemLocaMusicBinding(rootView);
    }
}
