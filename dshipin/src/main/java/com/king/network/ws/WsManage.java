/*
 * Wraps outgoing messages as {"protocol":name,"data":...} and routes incoming ones to subscribed
 * listeners by their protocol name. It holds the server URL read from resources, a fixed config
 * for WSClient, and a thread-safe listener list that WsActivities fills and empties as screens are
 * created and destroyed. initAutoAddListener must run at application start, before anything calls
 * WSClient.getInstance, because the singleton reads the URL only once.
 */
package com.king.network.ws;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.king.base.R;

public class WsManage {

    public static final String TAG = "JWSClient";

    static WsManage wsManage = new WsManage();

    /**
     * 自动添加监听，需要在fragment或者activity中实现 implements OnWsMessageListener
     *
     * @param application Application
     */
    public static void initAutoAddListener(Application application) {
        // Setting url after WSClient is built has no effect on the existing connection.
        url = application.getString(R.string.ws_url);
        application.registerActivityLifecycleCallbacks(new WsActivities());
    }

    public static void initAutoAddListener(Application application, Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        url = application.getString(R.string.ws_url);
        application.registerActivityLifecycleCallbacks(new WsActivities(activityLifecycleCallbacks));
    }

    /**
     * The server's address, the string ws_url, read by initAutoAddListener.
     */
    static String url;

    /**
     * Logging is always on, and no extra headers are sent with the handshake.
     */
    static final WsConfig wsConfig = new WsConfig() {

        @Override
        public String url() {
            return url;
        }

        @Override
        public boolean showLog() {
            return true;
        }

        @Override
        public Map<String, String> header() {
            return null;
        }
    };

    // Screens add and remove themselves on the main thread while messages are handed out on the
    // socket thread, so each hand-out walks a snapshot of the list.
    private List<OnWsMessageListener> list = new CopyOnWriteArrayList<>();

    /**
     * For example, send("chat", {"a":1}) sends {"protocol":"chat","data":{"a":1}}; with null data
     * the "data" key is left out. On a JSONException the partly built object is still sent.
     */
    public static void send(String name, JSONObject jsonObject) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("protocol", name);
            if (jsonObject != null) {
                obj.put("data", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WSClient.getInstance().send(obj.toString());
    }

    public static void send(String name, JSONArray jsonArray) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("protocol", name);
            if (jsonArray != null) {
                obj.put("data", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WSClient.getInstance().send(obj.toString());
    }

    static void Log(String text) {
        if (wsConfig.showLog()) {
            Log.d(TAG, text);
        }
    }

    /**
     * A missing "protocol" throws, and WSClient catches and prints the error. isNull is true for
     * both an absent key and JSON null. A scalar data value leaves both dataObject and dataArray
     * null, so at most one of them is ever non-null.
     */
    void onMessage(JSONObject obj) throws Exception {
        String name = obj.getString("protocol");
        JSONObject dataObject = null;
        JSONArray dataArray = null;
        boolean isNull = obj.isNull("data");
        if (!isNull) {
            Object data = obj.get("data");
            if (data instanceof JSONArray) {
                dataArray = obj.getJSONArray("data");
            } else if (data instanceof JSONObject) {
                dataObject = obj.getJSONObject("data");
            }
        }

        for (OnWsMessageListener listener : list) {
            List<String> names = listener.getNames();
            // A listener that returns null from getNames is skipped for every message and logged
            // each time.
            if (names == null) {
                Log("onMessage: " + listener + " 没有实现getNames方法");
                continue;
            }
            if (names.contains(name)) {
                try {
                    // 每次分发使用独立的 Runnable，避免异步投递时被后续监听覆盖
                    HandelMessageRunnable handelMessageRunnable = new HandelMessageRunnable();
                    handelMessageRunnable.listener = listener;
                    handelMessageRunnable.name = name;
                    handelMessageRunnable.dataObject = dataObject;
                    handelMessageRunnable.dataArray = dataArray;
                    if (listener instanceof Activity) {
                        Activity activity = (Activity) listener;
                        activity.runOnUiThread(handelMessageRunnable);
                    } else if (listener instanceof Fragment) {
                        Fragment fragment = (Fragment) listener;
                        fragment.getActivity().runOnUiThread(handelMessageRunnable);
                    } else if (listener instanceof View) {
                        View view = (View) listener;
                        view.post(handelMessageRunnable);
                    } else {
                        handelMessageRunnable.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class HandelMessageRunnable implements Runnable {
        OnWsMessageListener listener;
        String name;
        JSONObject dataObject;
        JSONArray dataArray;

        @Override
        public void run() {
            // Fields are cleared after the single call, so running the same instance again does
            // nothing.
            if (listener != null) {
                listener.onMessage(name, dataObject, dataArray);
            }
            listener = null;
            name = null;
            dataObject = null;
            dataArray = null;
        }
    }

    public void addListener(OnWsMessageListener listener) {
        // Matching uses equals, so adding a screen twice leaves one entry and it gets one call per
        // message.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }


    public void remove(OnWsMessageListener listener) {
        // Removing a listener that is not registered leaves the list unchanged.
        list.remove(listener);
    }

}
