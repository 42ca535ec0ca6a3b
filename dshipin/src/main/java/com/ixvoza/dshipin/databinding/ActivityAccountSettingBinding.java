package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_account_setting. */
public final class ActivityAccountSettingBinding implements ViewBinding {
    /**
     * Holds the eleven views of activity_account_setting. Each field is assigned once and never
     * changes.
     */
    private final View rootView;
    public final TextView back;
    public final TextView info;
    public final TextView studentInfo;
    public final TextView account;
    public final TextView privacy;
    public final TextView clear;
    public final LinearLayout gexinghua;
    public final ImageView bwOn;
    public final TextView deleteAccount;
    public final TextView icp;
    public final TextView outLogin;

    /**
     * Views are looked up by id under rootView. Any id missing from the layout leaves that field
     * null, including gexinghua and bwOn.
     */
    private ActivityAccountSettingBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        info = rootView.findViewById(R.id.info);
        studentInfo = rootView.findViewById(R.id.student_info);
        account = rootView.findViewById(R.id.account);
        privacy = rootView.findViewById(R.id.privacy);
        clear = rootView.findViewById(R.id.clear);
        gexinghua = rootView.findViewById(R.id.gexinghua);
        bwOn = rootView.findViewById(R.id.bw_on);
        deleteAccount = rootView.findViewById(R.id.delete_account);
        icp = rootView.findViewById(R.id.icp);
        outLogin = rootView.findViewById(R.id.out_login);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are ignored until the view is
     * added somewhere.
     */
    public static ActivityAccountSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated with attach set to false and then added with addView. A null parent with
     * attachToParent true throws.
     */
    public static ActivityAccountSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view without checking that it is activity_account_setting.
     */
    public static ActivityAccountSettingBinding bind(View rootView) {
        return new ActivityAccountSettingBinding(rootView);
    }
}
