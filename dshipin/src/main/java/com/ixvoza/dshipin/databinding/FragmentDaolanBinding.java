package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout fragment_daolan. */
public final class FragmentDaolanBinding implements ViewBinding {
    private final View rootView;
    public final TextView feedback;
    public final TextView quanxian;
    public final TextView setting;
    public final TextView quanxian2;
    public final TextView quanxian3;

    /**
     * All five lookups run once against rootView. A missing id leaves its field null.
     */
    private FragmentDaolanBinding(View rootView) {
        this.rootView = rootView;
        feedback = rootView.findViewById(R.id.feedback);
        quanxian = rootView.findViewById(R.id.quanxian);
        setting = rootView.findViewById(R.id.setting);
        quanxian2 = rootView.findViewById(R.id.quanxian2);
        quanxian3 = rootView.findViewById(R.id.quanxian3);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentDaolanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDaolanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the view is added to parent at once, and parent must be
        // non-null. With false, adding is left to the caller.
        View root = inflater.inflate(R.layout.fragment_daolan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated fragment_daolan view without inflating.
     */
    public static FragmentDaolanBinding bind(View rootView) {
        return new FragmentDaolanBinding(rootView);
    }
}
