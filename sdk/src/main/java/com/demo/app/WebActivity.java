package com.demo.app;

import app.media.DownloadStartListener;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the page of the "url" extra in-app, under the "title" extra; downloads run in-app. */
public class WebActivity extends AppCompatActivity {
    public WebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.sdk_activity_web);
        // A missing title is shown as an empty line.
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "" : title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webview.setWebViewClient(new WebViewClient());
        // Download links are passed to DownloadStartListener, just as UpdateActivity downloads
        // apks.
        webview.setDownloadListener(new DownloadStartListener(this));
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
