package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout fragment_mine. */
public final class FragmentMineBinding implements ViewBinding {
    private final View rootView;
    public final TextView feedback;
    public final TextView xieyi;
    public final TextView yinsi;
    /**
     * gexinghua is bound as a LinearLayout and bwOn as an ImageView. The layout must use those
     * types, or binding throws ClassCastException.
     */
    public final LinearLayout gexinghua;
    public final ImageView bwOn;
    public final TextView del;
    public final TextView out;

    /**
     * Seven one-time lookups; ids absent from fragment_mine give null fields.
     */
    private FragmentMineBinding(View rootView) {
        this.rootView = rootView;
        feedback = rootView.findViewById(R.id.feedback);
        xieyi = rootView.findViewById(R.id.xieyi);
        yinsi = rootView.findViewById(R.id.yinsi);
        gexinghua = rootView.findViewById(R.id.gexinghua);
        bwOn = rootView.findViewById(R.id.bw_on);
        del = rootView.findViewById(R.id.del);
        out = rootView.findViewById(R.id.out);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the inflated root and adds it to parent only when attachToParent is true. That case
     * then needs a non-null parent.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMineBinding bind(View rootView) {
        return new FragmentMineBinding(rootView);
    }
}
