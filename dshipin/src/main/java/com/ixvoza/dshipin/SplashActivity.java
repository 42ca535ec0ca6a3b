/*
 * Entry screen that loads remote config through ApiUtils.getJsonInfo and then decides whether to
 * open MainActivity. On success it asks Umeng for the OAID and reports it, and it stores two
 * Runnables in UpdateActivity's static fields for later use. On error it goes straight to the main
 * screen.
 */
package com.ixvoza.dshipin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.demo.MyOnDialogListener;
import com.demo.app.ApiUtils;
import com.demo.app.OnCallback;
import com.demo.app.UpdateActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import org.json.JSONObject;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        update();
    }

    private void update() {
        ApiUtils.getJsonInfo(new MyOnDialogListener(this, Long.valueOf(94L), new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                UMConfigure.getOaid(getApplication(), new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String id) {
                        ApiUtils.reportOaid(getApplication(), "xiaomi", id);
                    }
                });
                // Umeng preInit and init are not run here. They run only when UpdateActivity
                // executes this Runnable.
                UpdateActivity.isRun=new Runnable() {
                    @Override
                    public void run() {
                        UMConfigure.preInit(getApplication(), "YOUR_UMENG_APPKEY", "xiaomi");
                        UMConfigure.init(getApplication(), "YOUR_UMENG_APPKEY", "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, "");
                    }
                };
                // Fetches the OAID again but does nothing with the result, since the listener body
                // is empty.
                UpdateActivity.click=new Runnable() {
                    @Override
                    public void run() {
                        UMConfigure.getOaid(getApplication(), new OnGetOaidListener() {
                            @Override
                            public void onGetOaid(String s) {

                            }
                        });
                    }
                };
                // MainActivity opens only when isToNext returns true; otherwise the splash stays
                // up and the next step is left to ApiUtils.
                if (ApiUtils.isToNext(SplashActivity.this)) {
                    toMain();
                }
            }
            @Override
            public void onError(String errorMsg) {
                toMain();
            }
        }));
    }

    public void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }

}
