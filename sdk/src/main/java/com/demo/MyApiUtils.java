/*
 * Runs the app's account and configuration requests against a server named by string resources.
 * Each request method starts a new thread, posts form parameters through HttpUtils.post and hands
 * the JSON reply back on the activity's UI thread through the callback. A reply whose code is not
 * 200 reaches onError with the server's message, plus a toast in all but update; a reply that
 * can't be parsed reaches onError(null). get stores the decoded config in ApiUtils.data, whose id
 * login and register send as appId. toBrowser and toUrl open an address outside the app or in
 * WebActivity.
 */
package com.demo;

import app.media.Codec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.demo.app.ApiResult;
import com.demo.app.ApiUtils;
import com.demo.app.OnCallback;
import com.demo.app.R;
import com.demo.app.UserUtils;
import com.demo.app.WebActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class MyApiUtils {
    /**
     * When true, get prints the decoded config to standard output.
     */
    public static boolean isDebug = false;//是否开启调试

    //获取当前app
    public static void get(final Activity activity, final Long pId, final OnCallback<JSONObject> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String host = activity.getResources().getString(R.string.host);
                String packageName = Codec.encode(activity.getPackageName());
                // The host value is formatted into the host_get_pkg_info format string to build
                // the full address.
                String getMethod = activity.getResources().getString(R.string.host_get_pkg_info, host);
                HashMap<String, Object> params = new HashMap<>();
                if (pId != null) params.put("pId", pId);
                HashMap<String, String> headers = new HashMap<>();
                headers.put("pkg", packageName);
                String response = HttpUtils.post(getMethod, params, headers);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Here parsing runs on the UI thread, so an empty or non-JSON reply is
                            // caught below and reported as onError(null).
                            JSONObject obj = new JSONObject(response);
                            if (obj.optInt("code") != 200) {
                                callback.onError(obj.optString("message"));
                                Toast.makeText(activity, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                // data holds a string that Codec.decode turns into JSON text. Only
                                // the listed fields are copied, and the opt methods give 0 or ""
                                // for missing ones.
                                String dataStr = obj.optString("data");
                                dataStr = Codec.decode(dataStr);
                                JSONObject data = new JSONObject(dataStr);
                                if (MyApiUtils.isDebug) System.out.println(data);
                                ApiResult apiResult = new ApiResult();
                                apiResult.setStatus(data.optInt("status"));
                                apiResult.setStatus2(data.optInt("status2"));
                                apiResult.setStatus3(data.optInt("status3"));
                                apiResult.setUrl(data.optString("url"));
                                apiResult.setUrl2(data.optString("url2"));
                                apiResult.setUrl3(data.optString("url3"));
                                apiResult.setId(data.optLong("id"));
                                // ApiUtils.data is shared static state that login and register
                                // read later; the callback gets the outer reply obj, not the
                                // decoded data.
                                ApiUtils.data = apiResult;
                                callback.onSuccess(obj);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(null);
                        }
                    }
                });
            }
        }).start();
    }

    //退出登录
    public static void logOut(final Activity activity, final OnCallback<JSONObject> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The user id comes from the stored login. Only a 200 reply clears it through
                // UserUtils.outLogin, and that happens before onSuccess.
                long id = UserUtils.getUser(activity).getId();
                String host = activity.getResources().getString(R.string.host);
                String logOutMethod = activity.getResources().getString(R.string.host_logOut, host);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", id);
                String response = HttpUtils.post(logOutMethod, params, null);
                try {
                    // Unlike get, parsing runs on the worker thread, so a bad reply reaches the
                    // callback through fail.
                    final JSONObject obj = new JSONObject(response);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (obj.optInt("code") != 200) {
                                callback.onError(obj.optString("message"));
                                Toast.makeText(activity, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                UserUtils.outLogin(activity);
                                callback.onSuccess(obj);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    fail(activity, callback);
                }
            }
        }).start();
    }

    //更新用户
    public static void update(final Activity activity, final String key, final String value, final OnCallback<JSONObject> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long id = UserUtils.getUser(activity).getId();
                String host = activity.getResources().getString(R.string.host);
                String updateMethod = activity.getResources().getString(R.string.host_update, host);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", id);
                // key is added next to id, so a key of "id" replaces the id with value.
                params.put(key, value);
                String response = HttpUtils.post(updateMethod, params, null);
                try {
                    final JSONObject obj = new JSONObject(response);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (obj.optInt("code") != 200) {
                                callback.onError(obj.optString("message"));
                            } else {
                                callback.onSuccess(obj);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    fail(activity, callback);
                }
            }
        }).start();
    }

    //登录
    public static void login(final Activity activity, final String phoneNumber, final String password, final OnCallback<JSONObject> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String host = activity.getResources().getString(R.string.host);
                String loginMethod = activity.getResources().getString(R.string.host_login, host);
                HashMap<String, Object> params = new HashMap<>();
                params.put("phoneNumber", phoneNumber);
                params.put("password", password);
                // ApiUtils.data must already be set by get. This line runs outside the try, so if
                // it throws, no callback is made. The password travels in the body; HttpUtils.post
                // masks it only in its log line.
                params.put("appId", ApiUtils.data.getId());
                String response = HttpUtils.post(loginMethod, params, null);
                try {
                    final JSONObject obj = new JSONObject(response);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (obj.optInt("code") != 200) {
                                callback.onError(obj.optString("message"));
                                Toast.makeText(activity, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                // The data object of the reply is stored as the logged-in user
                                // before onSuccess runs.
                                UserUtils.login(activity, obj.optJSONObject("data"));
                                callback.onSuccess(obj);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    fail(activity, callback);
                }
            }
        }).start();
    }

    //注册
    public static void register(final Activity activity, final String phoneNumber, final String password,
                                final String nickname, final String avatar, final OnCallback<JSONObject> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String host = activity.getResources().getString(R.string.host);
                String registerMethod = activity.getResources().getString(R.string.host_register, host);
                HashMap<String, Object> params = new HashMap<>();
                params.put("phoneNumber", phoneNumber);
                params.put("password", password);
                params.put("nickname", nickname);
                params.put("avatar", avatar);
                // appId comes from the config that get stored, as in login.
                params.put("appId", ApiUtils.data.getId());
                String response = HttpUtils.post(registerMethod, params, null);
                try {
                    final JSONObject obj = new JSONObject(response);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (obj.optInt("code") != 200) {
                                callback.onError(obj.optString("message"));
                                Toast.makeText(activity, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                callback.onSuccess(obj);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    fail(activity, callback);
                }
            }
        }).start();
    }

    // A failed request or an answer that is not JSON still ends the call, as in get.
    private static void fail(Activity activity, final OnCallback<JSONObject> callback) {
        // Posts to the UI thread so onError runs on the same thread as the success path.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(null);
            }
        });
    }

    //打开浏览器
    public static void toBrowser(Context context, String url) {
        // url must already carry a scheme; unlike showLeaveDialog, nothing is added here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    //打开内部浏览器
    public static void toUrl(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // The address travels in the extra named url.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
