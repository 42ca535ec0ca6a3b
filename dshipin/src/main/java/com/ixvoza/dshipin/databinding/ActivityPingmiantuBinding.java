package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixvoza.dshipin.R;

/**
 * View binding of layout activity_pingmiantu.
 */
public final class ActivityPingmiantuBinding implements ViewBinding {
    private final View rootView;
    public final TextView back;
    public final TextView titleTv;
    public final LinearLayout list;
    public final ImageView imgIv;

    /**
     * Views are looked up once, at construction. Ids absent from activity_pingmiantu leave the
     * matching field null.
     */
    private ActivityPingmiantuBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        titleTv = rootView.findViewById(R.id.title_tv);
        list = rootView.findViewById(R.id.list);
        imgIv = rootView.findViewById(R.id.img_iv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root layout_ attributes of activity_pingmiantu are not applied.
     */
    public static ActivityPingmiantuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPingmiantuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false applies its layout params without attaching, so bind()
        // receives the layout root.
        View root = inflater.inflate(R.layout.activity_pingmiantu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPingmiantuBinding bind(View rootView) {
        return new ActivityPingmiantuBinding(rootView);
    }
}
