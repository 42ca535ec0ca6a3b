package com.demo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.demo.HttpUtils;
import com.demo.MyApiUtils;
import com.demo.MyClickableSpan;
import com.demo.MyOnDialogListener;

import java.util.HashMap;

import org.json.JSONObject;

/** What the apps call: start-up consent and config, the start decision, accounts. */
public class ApiUtils {
    /** The remote config loaded by MyApiUtils.get; a default (all 0) until then. */
    public static ApiResult data = new ApiResult();

    /**
     * Returns the shared instance itself, so a change made through it affects every reader of
     * data.
     */
    public static ApiResult getData() {
        return data;
    }

    /**
     * Shows the consent dialog (agreement and privacy links) until the user agrees once, then
     * calls listener.onOk(), which loads the remote config. Disagreeing closes the activity.
     */
    public static void getJsonInfo(final OnDialogListener listener) {
        // The listener must be a MyOnDialogListener; any other OnDialogListener throws
        // ClassCastException here.
        final Activity activity = ((MyOnDialogListener) listener).context;
        // Once consent is stored, later starts skip the dialog and go straight to onOk.
        if (ConfigUtils.getBoolean(activity, "isFirst")) {
            listener.onOk();
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.sdk_dialog_first, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.sdk_dialog).setView(view).create();
        // Not cancelable, so Back cannot close the dialog without a choice.
        dialog.setCancelable(false);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！请您阅读并同意");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each link from spreading onto the text appended after it.
        text.append("《用户协议》", new MyClickableSpan(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append("和");
        text.append("《隐私政策》", new MyClickableSpan(2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append("。我们会按照政策使用您的手机号、设备标识等信息，为您提供账号、动态和统计服务。");
        TextView textTv = view.findViewById(R.id.text_tv);
        textTv.setText(text);
        // Without LinkMovementMethod the clickable spans would not react to taps.
        textTv.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before onOk, so consent is kept even if loading the config
                // then fails.
                ConfigUtils.put(activity, "isFirst", true);
                dialog.dismiss();
                listener.onOk();
            }
        });
        view.findViewById(R.id.no_agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Nothing is stored on refusal, so the dialog shows again on the next start.
                activity.finish();
            }
        });
        dialog.show();
    }

    /**
     * True when the host may open its main screen. Otherwise the config sends the start elsewhere:
     * status2 1 opens the update page for url2, status3 1 the web page for url3.
     */
    public static boolean isToNext(Activity activity) {
        // status2 is checked first, so when both flags are 1 the update page wins.
        if (data.getStatus2() == 1) {
            activity.startActivity(new Intent(activity, UpdateActivity.class).putExtra("url", data.getUrl2()));
            return false;
        }
        if (data.getStatus3() == 1) {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", data.getUrl3()));
            return false;
        }
        return true;
    }

    /** Reports the device's OAID and the app's channel to the SDK server. */
    public static void reportOaid(final Context context, final String channel, final String oaid) {
        // The request runs on a worker because network calls may not run on the main thread; its
        // reply is not read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("channel", channel);
                params.put("oaid", oaid);
                // Sends 0 when called before the remote config has loaded.
                params.put("appId", data.getId());
                HttpUtils.post(context.getString(R.string.host) + "/app/report", params, null);
            }
        }).start();
    }

    public static void login(Activity activity, String phoneNumber, String password, OnCallback<JSONObject> callback) {
        MyApiUtils.login(activity, phoneNumber, password, callback);
    }

    /** Registers with the server's default avatar. */
    public static void register(Activity activity, String phoneNumber, String password, String nickname,
                                OnCallback<JSONObject> callback) {
        // A host-relative path, in the same form as the document paths in DialogUtils.
        MyApiUtils.register(activity, phoneNumber, password, nickname, "/file/image/avatar/aatx.png", callback);
    }

    /** Deletes the account on the server, then signs out. */
    public static void logOut(Activity activity, OnCallback<JSONObject> callback) {
        MyApiUtils.logOut(activity, callback);
    }
}
