package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixvoza.dshipin.R;

/**
 * View binding of layout activity_guancang_show.
 */
public final class ActivityGuancangShowBinding implements ViewBinding {
    /**
     * View binding of activity_guancang_show; every field is set once, in the constructor.
     */
    private final View rootView;
    public final TextView back;
    public final TextView titleTv;
    public final TextView titleLayout;
    public final ImageView img1;
    public final TextView contentTv;

    /**
     * Each view is found by id under rootView. An id the layout lacks gives a null field.
     */
    private ActivityGuancangShowBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        titleTv = rootView.findViewById(R.id.title_tv);
        titleLayout = rootView.findViewById(R.id.title_layout);
        img1 = rootView.findViewById(R.id.img1);
        contentTv = rootView.findViewById(R.id.content_tv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are dropped.
     */
    public static ActivityGuancangShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached and then added with addView. parent must be non-null when attachToParent
     * is true.
     */
    public static ActivityGuancangShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guancang_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an existing view without checking its layout.
     */
    public static ActivityGuancangShowBinding bind(View rootView) {
        return new ActivityGuancangShowBinding(rootView);
    }
}
