/*
 * Opens the page named by the Intent's "url" extra inside a WebView, with JavaScript on and the
 * "title" extra as the title.
 */
package hk.m4s.lr.repair.test.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import framework.common.baseui.UeBaseActivity;

import hk.m4s.lr.repair.test.R;

/**
 * 网页：显示 Intent 里 "url" 的页面，标题为 "title"
 */
public class WebViewActivity extends UeBaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_webview);
        hiddenFooter();
        showGoBackBtn();
        setTitleText(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
