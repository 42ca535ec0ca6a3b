package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvoza.dshipin.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of layout activity_guancang_list.
 */
public final class ActivityGuancangListBinding implements ViewBinding {
    /**
     * View binding of activity_guancang_list: header views above a refresh layout and a
     * RecyclerView.
     */
    private final View rootView;
    public final TextView back;
    public final TextView titleTv;
    public final ImageView img1;
    public final TextView keyTv;
    public final TextView descTv;
    public final TextView contentTv;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rv;

    /**
     * All eight views are looked up by id under rootView. Any id missing from the layout leaves
     * its field null.
     */
    private ActivityGuancangListBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        titleTv = rootView.findViewById(R.id.title_tv);
        img1 = rootView.findViewById(R.id.img1);
        keyTv = rootView.findViewById(R.id.key_tv);
        descTv = rootView.findViewById(R.id.desc_tv);
        contentTv = rootView.findViewById(R.id.content_tv);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        rv = rootView.findViewById(R.id.rv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are ignored.
     */
    public static ActivityGuancangListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated without attaching and then added by hand. A null parent with
     * attachToParent true throws.
     */
    public static ActivityGuancangListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guancang_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps a view that is already inflated. Nothing checks that it is activity_guancang_list.
     */
    public static ActivityGuancangListBinding bind(View rootView) {
        return new ActivityGuancangListBinding(rootView);
    }
}
