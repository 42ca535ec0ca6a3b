package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvoza.dshipin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout activity_daolan_list.
 */
public final class ActivityDaolanListBinding implements ViewBinding {
    /**
     * View binding of activity_daolan_list: a refresh layout around a RecyclerView.
     */
    private final View rootView;
    public final TextView back;
    public final TextView titleTv;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rv;

    /**
     * Views are found by id under rootView. A missing id gives a null field.
     */
    private ActivityDaolanListBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        titleTv = rootView.findViewById(R.id.title_tv);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        rv = rootView.findViewById(R.id.rv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not applied.
     */
    public static ActivityDaolanListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached and then added with addView. parent must be non-null when attachToParent
     * is true.
     */
    public static ActivityDaolanListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_daolan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an already inflated view. Nothing checks that it is activity_daolan_list.
     */
    public static ActivityDaolanListBinding bind(View rootView) {
        return new ActivityDaolanListBinding(rootView);
    }
}
