package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_quanxian. */
public final class ActivityQuanxianBinding implements ViewBinding {
    private final View rootView;
    public final TextView back;
    public final TextView feedback;
    public final TextView feedback2;
    public final TextView feedback3;

    /**
     * A field is null when its id is missing from the layout, and nothing here checks it before
     * callers use it.
     */
    private ActivityQuanxianBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        feedback = rootView.findViewById(R.id.feedback);
        feedback2 = rootView.findViewById(R.id.feedback2);
        feedback3 = rootView.findViewById(R.id.feedback3);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), so the root gets no parent layout params.
     */
    public static ActivityQuanxianBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityQuanxianBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_quanxian, parent, false);
        // Adding by hand keeps the return value the inflated root. attachToParent true requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityQuanxianBinding bind(View rootView) {
        return new ActivityQuanxianBinding(rootView);
    }
}
