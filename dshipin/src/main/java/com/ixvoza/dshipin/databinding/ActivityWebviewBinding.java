package com.ixvoza.dshipin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixvoza.dshipin.R;

/** View binding of layout activity_webview. */
public final class ActivityWebviewBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout titleLayout;
    public final TextView back;
    public final TextView title;
    /**
     * webview is bound as a LinearLayout. The view under that id must be a LinearLayout, or the
     * constructor throws ClassCastException.
     */
    public final LinearLayout webview;

    /**
     * titleLayout, back and title are looked up once from rootView; missing ids give null.
     */
    private ActivityWebviewBinding(View rootView) {
        this.rootView = rootView;
        titleLayout = rootView.findViewById(R.id.title_layout);
        back = rootView.findViewById(R.id.back);
        title = rootView.findViewById(R.id.title);
        webview = rootView.findViewById(R.id.webview);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root layout params of activity_webview are ignored.
     */
    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebviewBinding bind(View rootView) {
        return new ActivityWebviewBinding(rootView);
    }
}
