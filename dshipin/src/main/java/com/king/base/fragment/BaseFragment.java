package com.king.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.king.base.activity.BaseActivity;
import com.king.base.activity.Launcher;

/**
 * Fragment whose view comes from its binding type argument VB; init() runs each time the view is
 * created.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    public VB binding;

    public Activity thisAtv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is replaced each time the view is recreated. container only supplies layout
        // params, because inflate is called with attachToRoot false.
        binding = BaseActivity.inflateBinding(this, BaseFragment.class, 0, inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here so thisAtv is set before init() runs.
        thisAtv = getActivity();
        init();
    }

    public abstract void init();

    public Launcher launch(Class<?> cls) {
        return new Launcher(getActivity(), cls);
    }

    public void finish() {
        // Valid only while the fragment is attached; getActivity() is null otherwise.
        getActivity().finish();
    }
}
