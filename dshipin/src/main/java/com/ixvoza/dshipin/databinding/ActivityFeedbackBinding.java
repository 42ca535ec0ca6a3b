package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_feedback. */
public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * View binding of activity_feedback, holding the edit field and its submit button.
     */
    private final View rootView;
    public final TextView back;
    public final LinearLayout other;
    public final TextView otherTv;
    public final EditText edit;
    public final TextView btn;

    /**
     * Views are found by id under rootView. A missing id leaves its field null.
     */
    private ActivityFeedbackBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        other = rootView.findViewById(R.id.other);
        otherTv = rootView.findViewById(R.id.other_tv);
        edit = rootView.findViewById(R.id.edit);
        btn = rootView.findViewById(R.id.btn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not applied.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached and then added with addView. parent must be non-null when attachToParent
     * is true.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an already inflated view without checking its layout.
     */
    public static ActivityFeedbackBinding bind(View rootView) {
        return new ActivityFeedbackBinding(rootView);
    }
}
