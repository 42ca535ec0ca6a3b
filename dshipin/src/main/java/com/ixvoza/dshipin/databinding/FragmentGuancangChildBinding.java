package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.ixvoza.dshipin.R;

/**
 * View binding of layout fragment_guancang_child.
 */
public final class FragmentGuancangChildBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imgIv;

    /**
     * Single lookup: imgIv is null if fragment_guancang_child lacks img_iv.
     */
    private FragmentGuancangChildBinding(View rootView) {
        this.rootView = rootView;
        imgIv = rootView.findViewById(R.id.img_iv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentGuancangChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGuancangChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the returned root is the child view. parent, if given, only sets
        // layout params.
        View root = inflater.inflate(R.layout.fragment_guancang_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGuancangChildBinding bind(View rootView) {
        return new FragmentGuancangChildBinding(rootView);
    }
}
