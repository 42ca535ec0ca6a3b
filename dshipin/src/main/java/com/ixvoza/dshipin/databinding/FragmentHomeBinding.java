package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;
import com.youth.banner.Banner;

/** View binding of layout fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
    private final View rootView;
    /**
     * The view under banner must be this library Banner type, or construction throws
     * ClassCastException.
     */
    public final Banner banner;
    public final TextView video;
    public final TextView image;
    public final TextView music;

    /**
     * Fields are filled once, and any missing id leaves null.
     */
    private FragmentHomeBinding(View rootView) {
        this.rootView = rootView;
        banner = rootView.findViewById(R.id.banner);
        video = rootView.findViewById(R.id.video);
        image = rootView.findViewById(R.id.image);
        music = rootView.findViewById(R.id.music);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        return new FragmentHomeBinding(rootView);
    }
}
