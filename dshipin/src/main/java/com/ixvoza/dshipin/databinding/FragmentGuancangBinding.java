package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.ixvoza.dshipin.R;

/** View binding of layout fragment_guancang. */
public final class FragmentGuancangBinding implements ViewBinding {
    private final View rootView;
    public final TextView edit;
    public final TextView play;
    /**
     * The view under vp must be a ViewPager2, or binding throws ClassCastException.
     */
    public final ViewPager2 vp;

    /**
     * Lookups happen once, at construction; absent ids give null fields.
     */
    private FragmentGuancangBinding(View rootView) {
        this.rootView = rootView;
        edit = rootView.findViewById(R.id.edit);
        play = rootView.findViewById(R.id.play);
        vp = rootView.findViewById(R.id.vp);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentGuancangBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGuancangBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_guancang, parent, false);
        // Attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGuancangBinding bind(View rootView) {
        return new FragmentGuancangBinding(rootView);
    }
}
