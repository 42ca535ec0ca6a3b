package com.demo.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.demo.HttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The report screen for the post of the "id" extra: a reason, a description, a contact. A sent
 * report broadcasts "report_dynamic" with the id, so the feed hides the post.
 */
public class FeedbackActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.sdk_activity_feedback);
        // A missing id extra gives 0, which is then reported and broadcast as post 0.
        final int id = getIntent().getIntExtra("id", 0);
        final Spinner reason = findViewById(R.id.spinner1);
        final EditText content = findViewById(R.id.edit);
        final EditText contact = findViewById(R.id.edit1);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.valueOf turns a missing spinner selection into the text "null" instead of
                // throwing.
                report(FeedbackActivity.this, id, String.valueOf(reason.getSelectedItem()),
                        content.getText().toString(), contact.getText().toString(), new Runnable() {
                            @Override
                            public void run() {
                                // setPackage limits the broadcast to this app, so only its own
                                // receivers, such as the feed's, get it.
                                sendBroadcast(new Intent("report_dynamic").putExtra("id", id).setPackage(getPackageName()));
                                Toast.makeText(FeedbackActivity.this, "举报成功，我们会尽快处理", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
            }
        });
    }

    /** Sends the report of post id by the signed-in user; done runs on the main thread once it is taken. */
    public static void report(final Context context, final int id, final String reason, final String content,
                              final String contact, final Runnable done) {
        // The user id is read on the calling thread, before the worker starts.
        final long userId = UserUtils.getUser(context).getId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("dynamicId", id);
                params.put("userId", userId);
                params.put("reason", reason);
                params.put("content", content);
                params.put("contact", contact);
                String result = HttpUtils.post(context.getString(R.string.host) + "/dynamic/report", params, null);
                // Stays the generic failure text when the reply is not valid JSON.
                String message = "举报失败，请稍后再试";
                try {
                    JSONObject json = new JSONObject(result);
                    // Only code 200 counts as success; any other code shows the server's message
                    // instead.
                    message = json.getInt("code") == 200 ? null : json.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String error = message;
                // Toasts and done must run on the main thread, hence the post to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                        } else if (done != null) {
                            done.run();
                        }
                    }
                });
            }
        }).start();
    }
}
