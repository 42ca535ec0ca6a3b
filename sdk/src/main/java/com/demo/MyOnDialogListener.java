package com.demo;

import android.app.Activity;

import com.demo.app.OnCallback;
import com.demo.app.OnDialogListener;

import org.json.JSONObject;

public class MyOnDialogListener extends OnDialogListener {
    public Activity context;
    public OnCallback<JSONObject> onCallback;
    /**
     * Static, so it is shared by every instance: the most recently constructed listener's pId,
     * which the feed sends. onOk uses the listener's own id.
     */
    public static Long pId;
    public Long id;

    public MyOnDialogListener(Activity context, Long pId, OnCallback<JSONObject> onCallback) {
        this.context = context;
        this.onCallback = onCallback;
        this.id = pId;
        MyOnDialogListener.pId = pId;
    }

    @Override
    public void onOk() {
        MyApiUtils.get(context, id, onCallback);
    }
}
