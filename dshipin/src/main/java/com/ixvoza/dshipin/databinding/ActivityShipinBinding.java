package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import cn.jzvd.JzvdStd;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_shipin. */
public final class ActivityShipinBinding implements ViewBinding {
    private final View rootView;
    public final JzvdStd jzVideo;

    /**
     * Only jz_video is looked up, and jzVideo stays null if activity_shipin lacks that id.
     */
    private ActivityShipinBinding(View rootView) {
        this.rootView = rootView;
        jzVideo = rootView.findViewById(R.id.jz_video);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityShipinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShipinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only; attaching happens below.
        View root = inflater.inflate(R.layout.activity_shipin, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShipinBinding bind(View rootView) {
        return new ActivityShipinBinding(rootView);
    }
}
