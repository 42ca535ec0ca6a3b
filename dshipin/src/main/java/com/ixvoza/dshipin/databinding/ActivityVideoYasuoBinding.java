package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import cn.jzvd.JzvdStd;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_video_yasuo. */
public final class ActivityVideoYasuoBinding implements ViewBinding {
    private final View rootView;
    public final TextView back;
    public final JzvdStd jzVideo;
    public final TextView btn15;

    /**
     * back, jzVideo and btn15 are resolved in one pass. A null field means activity_video_yasuo
     * has no such id.
     */
    private ActivityVideoYasuoBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        jzVideo = rootView.findViewById(R.id.jz_video);
        btn15 = rootView.findViewById(R.id.btn15);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityVideoYasuoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoYasuoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params here. Attaching, if any, is the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_video_yasuo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoYasuoBinding bind(View rootView) {
        return new ActivityVideoYasuoBinding(rootView);
    }
}
