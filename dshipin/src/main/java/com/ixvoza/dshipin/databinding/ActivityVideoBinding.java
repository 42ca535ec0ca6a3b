package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import cn.jzvd.JzvdStd;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_video. */
public final class ActivityVideoBinding implements ViewBinding {
    private final View rootView;
    public final TextView back;
    public final JzvdStd jzVideo;
    public final TextView btn3;
    public final TextView btn2;
    public final TextView btn15;
    public final TextView btn075;
    public final TextView btn10;

    /**
     * Seven lookups against one root. Any id missing from activity_video yields a null field, not
     * an error.
     */
    private ActivityVideoBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        jzVideo = rootView.findViewById(R.id.jz_video);
        btn3 = rootView.findViewById(R.id.btn3);
        btn2 = rootView.findViewById(R.id.btn2);
        btn15 = rootView.findViewById(R.id.btn15);
        btn075 = rootView.findViewById(R.id.btn075);
        btn10 = rootView.findViewById(R.id.btn10);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root layout params from activity_video are not applied.
     */
    public static ActivityVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and the addView below is the only attach path. This method
        // always returns the layout root.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoBinding bind(View rootView) {
        return new ActivityVideoBinding(rootView);
    }
}
