package com.pelvelor.app.beauty.common;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.HeadView;

/**
 * Shows the page given by the "web_url" extra; the title bar shows the page title.
 */
public class WebActivity extends CommonActivity {

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        final HeadView headView = (HeadView) findViewById(R.id.hv_head);
        WebView webView = (WebView) findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                headView.setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
