package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout fragment_video_edit. */
public final class FragmentVideoEditBinding implements ViewBinding {
    private final View rootView;
    public final TextView biansu;
    public final TextView yasuo;
    public final TextView caijian;
    public final TextView daxiao;

    /**
     * The four TextViews are looked up once, and a missing id leaves its field null.
     */
    private FragmentVideoEditBinding(View rootView) {
        this.rootView = rootView;
        biansu = rootView.findViewById(R.id.biansu);
        yasuo = rootView.findViewById(R.id.yasuo);
        caijian = rootView.findViewById(R.id.caijian);
        daxiao = rootView.findViewById(R.id.daxiao);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentVideoEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null unless attachToParent is true, in which case addView throws
     * NullPointerException.
     */
    public static FragmentVideoEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an existing fragment_video_edit root without inflating.
     */
    public static FragmentVideoEditBinding bind(View rootView) {
        return new FragmentVideoEditBinding(rootView);
    }
}
