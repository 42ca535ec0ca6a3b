package com.demo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.demo.MyApiUtils;

import org.json.JSONObject;

public class DialogUtils {
    /** Opens the user agreement, a document on the SDK server, in WebActivity. */
    public static void toAgreement(Context context) {
        toDocument(context, "/file/doc/agreement.html", "用户协议");
    }

    public static void toPrivacy(Context context) {
        toDocument(context, "/file/doc/privacy.html", "隐私政策");
    }

    private static void toDocument(Context context, String path, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        // The path is appended to the host string, so it must start with a slash.
        intent.putExtra("url", context.getString(R.string.host) + path);
        intent.putExtra("title", title);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Sign-out: asks, clears the local user, then runs r. */
    public static void outLogin(final Context context, final Runnable r) {
        new AlertDialog.Builder(context).setTitle("退出登录").setMessage("确定退出登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The local user is cleared before r runs, so r sees the signed-out state.
                        UserUtils.outLogin(context);
                        r.run();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /** Account deletion: asks, deletes the account on the server and signs out, then runs r. */
    public static void logOut(final Context context, final Runnable r) {
        new AlertDialog.Builder(context).setTitle("注销账号").setMessage("注销账号将会删除账号的所有信息，确定注销账号？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // context must be an Activity, or this cast throws.
                        MyApiUtils.logOut((Activity) context, new OnCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                // r runs only on success; onError does nothing here, and the
                                // dialog is already closed.
                                r.run();
                            }

                            @Override
                            public void onError(String msg) {
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
