package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_tupain. */
public final class ActivityTupainBinding implements ViewBinding {
    private final View rootView;
    public final TextView back;
    public final ImageView imgIv;

    /**
     * back and imgIv are resolved once. Replacing those views in the hierarchy later leaves these
     * fields pointing at the old ones.
     */
    private ActivityTupainBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        imgIv = rootView.findViewById(R.id.img_iv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityTupainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTupainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_tupain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an existing view without inflating anything.
     */
    public static ActivityTupainBinding bind(View rootView) {
        return new ActivityTupainBinding(rootView);
    }
}
