package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_loca_video. */
public final class ActivityLocaVideoBinding implements ViewBinding {
    /**
     * View binding of activity_loca_video: back, a title and a RecyclerView.
     */
    private final View rootView;
    public final TextView back;
    public final TextView titleTv;
    public final RecyclerView rv;

    /**
     * Views are found by id under rootView. A missing id leaves its field null.
     */
    private ActivityLocaVideoBinding(View rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.back);
        titleTv = rootView.findViewById(R.id.title_tv);
        rv = rootView.findViewById(R.id.rv);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not applied.
     */
    public static ActivityLocaVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached and then added by hand. A null parent with attachToParent true throws.
     */
    public static ActivityLocaVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_loca_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wraps an already inflated view. Nothing checks that it is activity_loca_video.
     */
    public static ActivityLocaVideoBinding bind(View rootView) {
        return new ActivityLocaVideoBinding(rootView);
    }
}
