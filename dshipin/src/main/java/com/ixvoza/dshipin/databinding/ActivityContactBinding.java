package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_contact. */
public final class ActivityContactBinding implements ViewBinding {
    /**
     * View binding of activity_contact, holding back and copy.
     */
    private final View rootView;
    public final TextView back;
    public final TextView copy;

    /**
     * A missing id leaves its field null.
     */
    private ActivityContactBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        copy = rootView.findViewById(R.id.copy);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are dropped.
     */
    public static ActivityContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Added by hand when attachToParent is true, so parent must then be non-null.
     */
    public static ActivityContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an already inflated view without checking its layout.
     */
    public static ActivityContactBinding bind(View rootView) {
        return new ActivityContactBinding(rootView);
    }
}
