package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import cn.jzvd.JzvdStd;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_video_caijian. */
public final class ActivityVideoCaijianBinding implements ViewBinding {
    private final View rootView;
    public final TextView back;
    public final TextView save;
    public final JzvdStd jzVideo;
    public final TextView clipTime;
    public final TextView endTime;
    /**
     * progressTv, startView and endView are typed as plain View, so only View methods are
     * available without a cast.
     */
    public final View progressTv;
    public final View startView;
    public final View endView;

    /**
     * Lookups happen once here. A field whose id is missing is null, and a type mismatch throws
     * ClassCastException.
     */
    private ActivityVideoCaijianBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        save = rootView.findViewById(R.id.save);
        jzVideo = rootView.findViewById(R.id.jz_video);
        clipTime = rootView.findViewById(R.id.clip_time);
        endTime = rootView.findViewById(R.id.end_time);
        progressTv = rootView.findViewById(R.id.progress_tv);
        startView = rootView.findViewById(R.id.start_view);
        endView = rootView.findViewById(R.id.end_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityVideoCaijianBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoCaijianBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root, attached to parent only on request. parent must be non-null
        // in that case.
        View root = inflater.inflate(R.layout.activity_video_caijian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoCaijianBinding bind(View rootView) {
        return new ActivityVideoCaijianBinding(rootView);
    }
}
