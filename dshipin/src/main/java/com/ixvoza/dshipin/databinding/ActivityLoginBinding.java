package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_login. */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * View binding of activity_login. checkbox is bound as an ImageView, not as a CheckBox.
     */
    private final View rootView;
    public final TextView register;
    public final EditText editPhone;
    public final EditText editPsw1;
    public final ImageView checkbox;
    public final TextView agreement;
    public final TextView privacy;
    public final TextView btn;

    /**
     * Each view is found by id under rootView. An id missing from the layout leaves its field
     * null.
     */
    private ActivityLoginBinding(View rootView) {
        this.rootView = rootView;
        register = rootView.findViewById(R.id.register);
        editPhone = rootView.findViewById(R.id.edit_phone);
        editPsw1 = rootView.findViewById(R.id.edit_psw1);
        checkbox = rootView.findViewById(R.id.checkbox);
        agreement = rootView.findViewById(R.id.agreement);
        privacy = rootView.findViewById(R.id.privacy);
        btn = rootView.findViewById(R.id.btn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout params on the root tag are not applied.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching and then added with addView. parent must be non-null
     * when attachToParent is true.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps a view that is already inflated, without checking which layout it came from.
     */
    public static ActivityLoginBinding bind(View rootView) {
        return new ActivityLoginBinding(rootView);
    }
}
