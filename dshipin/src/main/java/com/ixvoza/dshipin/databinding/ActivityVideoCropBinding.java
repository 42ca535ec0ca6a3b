package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import cn.jzvd.JzvdStd;
import com.ixvoza.dshipin.CropView;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_video_crop. */
public final class ActivityVideoCropBinding implements ViewBinding {
    private final View rootView;
    public final TextView back;
    public final TextView save;
    public final JzvdStd jzVideo;
    /**
     * The view under crop_view must be a CropView, or construction throws ClassCastException.
     */
    public final CropView cropView;

    /**
     * Views are found once; missing ids leave null fields.
     */
    private ActivityVideoCropBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        save = rootView.findViewById(R.id.save);
        jzVideo = rootView.findViewById(R.id.jz_video);
        cropView = rootView.findViewById(R.id.crop_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityVideoCropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_crop, parent, false);
        // Adding by hand needs a non-null parent, or NullPointerException is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoCropBinding bind(View rootView) {
        return new ActivityVideoCropBinding(rootView);
    }
}
