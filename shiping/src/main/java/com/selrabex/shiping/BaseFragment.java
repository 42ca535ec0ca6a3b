package com.selrabex.shiping;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab pages: inflates getLayoutId() and hands the root to init once, with thisAct
 * already set to the host activity.
 */
public abstract class BaseFragment extends Fragment {

    public Activity thisAct;

    public abstract int getLayoutId();

    public abstract void init(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisAct = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        init(view);
        return view;
    }
}
