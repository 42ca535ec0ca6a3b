package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_about. */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * View binding of activity_about; every field is set once, in the constructor.
     */
    private final View rootView;
    public final TextView back;
    public final TextView versionTv;
    public final TextView agreement;
    public final TextView privacy;
    public final TextView feedback;
    public final TextView contact;

    /**
     * Each view is found by id under rootView. An id missing from the layout leaves its field
     * null.
     */
    private ActivityAboutBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        versionTv = rootView.findViewById(R.id.version_tv);
        agreement = rootView.findViewById(R.id.agreement);
        privacy = rootView.findViewById(R.id.privacy);
        feedback = rootView.findViewById(R.id.feedback);
        contact = rootView.findViewById(R.id.contact);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout params on the root tag are not applied.
     */
    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching and then added by hand. parent must be non-null when
     * attachToParent is true.
     */
    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps a view that is already inflated. Nothing checks that it came from activity_about.
     */
    public static ActivityAboutBinding bind(View rootView) {
        return new ActivityAboutBinding(rootView);
    }
}
