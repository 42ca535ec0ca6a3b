package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_register. */
public final class ActivityRegisterBinding implements ViewBinding {
    private final View rootView;
    public final TextView back;
    public final EditText editPhone;
    public final EditText editPsw1;
    public final EditText editPsw2;
    /**
     * checkbox is bound as a plain ImageView, which keeps no checked state of its own.
     */
    public final ImageView checkbox;
    public final TextView agreement;
    public final TextView privacy;
    public final TextView btn;

    /**
     * Each field comes from a single lookup. A type mismatch, such as a non-EditText under
     * edit_phone, throws ClassCastException right here.
     */
    private ActivityRegisterBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        editPhone = rootView.findViewById(R.id.edit_phone);
        editPsw1 = rootView.findViewById(R.id.edit_psw1);
        editPsw2 = rootView.findViewById(R.id.edit_psw2);
        checkbox = rootView.findViewById(R.id.checkbox);
        agreement = rootView.findViewById(R.id.agreement);
        privacy = rootView.findViewById(R.id.privacy);
        btn = rootView.findViewById(R.id.btn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards means bind() gets the layout root whichever
        // branch runs.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does not inflate; rootView must already hold the activity_register views.
     */
    public static ActivityRegisterBinding bind(View rootView) {
        return new ActivityRegisterBinding(rootView);
    }
}
