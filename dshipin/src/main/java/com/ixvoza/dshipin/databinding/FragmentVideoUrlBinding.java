package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout fragment_video_url. */
public final class FragmentVideoUrlBinding implements ViewBinding {
    private final View rootView;
    /**
     * The view under url_edit must be an EditText, or the constructor throws ClassCastException.
     */
    public final EditText urlEdit;
    public final TextView btn;

    /**
     * Both views are found once; a missing id yields null.
     */
    private FragmentVideoUrlBinding(View rootView) {
        this.rootView = rootView;
        urlEdit = rootView.findViewById(R.id.url_edit);
        btn = rootView.findViewById(R.id.btn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentVideoUrlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent when attachToParent is true.
     */
    public static FragmentVideoUrlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVideoUrlBinding bind(View rootView) {
        return new FragmentVideoUrlBinding(rootView);
    }
}
