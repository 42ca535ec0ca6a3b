// Stand-in for Umeng's analytics set-up com.umeng.commonsdk.UMConfigure (a plain stand-in that
// lets the code run): there is no analytics service, so set-up does nothing, and the device
// has no OAID provider, so getOaid answers with an empty id.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid("");
    }
}
