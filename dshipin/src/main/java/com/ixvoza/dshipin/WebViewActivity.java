/*
 * Opens a web page in an AgentWeb view placed inside the layout's webview container. The title and
 * url come from the launching intent, and the title bar is hidden when no title is given.
 */
package com.ixvoza.dshipin;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.king.base.activity.BaseActivity;
import com.ixvoza.dshipin.databinding.ActivityWebviewBinding;

public class WebViewActivity extends BaseActivity<ActivityWebviewBinding> {
    @Override
    public void init() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        binding.title.setText(title);
        binding.back.setOnClickListener(
               v -> finish()
        );

        // A null or empty title hides the whole title bar, not just the text.
        if(TextUtils.isEmpty(title)){
            binding.titleLayout.setVisibility(View.GONE);
        }

        Log.d("WebViewActivity", "init: "+url);
        // AgentWeb builds its WebView inside binding.webview so it fills the container, adds its
        // default loading indicator and then loads the url.
        AgentWeb.with(this)
                .setAgentWebParent(binding.webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }
}
