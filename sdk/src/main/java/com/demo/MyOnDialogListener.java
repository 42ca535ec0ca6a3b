package com.demo;

import android.app.Activity;

import com.demo.app.OnCallback;
import com.demo.app.OnDialogListener;

import org.json.JSONObject;

public class MyOnDialogListener extends OnDialogListener {
    public Activity context;
    public OnCallback<JSONObject> onCallback;
    /**
     * Static, so it is shared by every instance. The most recently constructed listener's pId is
     * the one used by onOk.
     */
    public static Long pId;

    public MyOnDialogListener(Activity context, Long pId, OnCallback<JSONObject> onCallback) {
        this.context = context;
        this.onCallback = onCallback;
        MyOnDialogListener.pId = pId;
    }

    @Override
    public void onOk() {
        MyApiUtils.get(context, pId, onCallback);
    }
}
