package com.demo.app;

import app.media.DownloadStartListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The update page for the apk of the "url" extra: the update button runs the host's hooks and
 * downloads the apk in-app with progress, then opens the installer.
 */
public class UpdateActivity extends AppCompatActivity {
    /** Hooks the host installs; the update button and ad-link clicks run them. */
    public static Runnable isRun;
    /**
     * Both hooks are static, so they outlive any single UpdateActivity. A null hook is skipped.
     */
    public static Runnable click;

    public static void onClick1(Context context) {
        if (click != null) click.run();
    }

    public static void onRun(Context context) {
        if (isRun != null) isRun.run();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.sdk_activity_update);
        final String url = getIntent().getStringExtra("url");
        ((ImageView) findViewById(R.id.logo)).setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        findViewById(R.id.update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order on each tap: the click hook, then the isRun hook, then the download.
                onClick1(view.getContext());
                onRun(view.getContext());
                new DownloadStartListener(UpdateActivity.this)
                        .onDownloadStart(url, null, null, "application/vnd.android.package-archive", 0);
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
