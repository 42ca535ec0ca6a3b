package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    private final View rootView;
    public final ViewPager2 vp;
    public final ImageView shouye;
    public final ImageView guancang;
    public final ImageView pyq;
    public final ImageView daolan;

    /**
     * Each lookup runs once, here. An id missing from activity_main leaves its field null, and a
     * view whose type differs from the field throws ClassCastException.
     */
    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        vp = rootView.findViewById(R.id.vp);
        shouye = rootView.findViewById(R.id.shouye);
        guancang = rootView.findViewById(R.id.guancang);
        pyq = rootView.findViewById(R.id.pyq);
        daolan = rootView.findViewById(R.id.daolan);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout root. The parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding(rootView);
    }
}
