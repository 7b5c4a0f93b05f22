/*
 * Shows a url in an embedded WebView with JavaScript and DOM storage turned on. start() packs the
 * url and title into the intent, and loadData reads them back. The WebChromeClient drives the
 * progress bar and, through the title field, decides whether a page title may replace the current
 * one. The back key walks the page history before leaving, and onDestroy frees the WebView.
 */
package com.welrobex.ezl.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;

/**
 * Shows a web page inside the app under the title bar. An empty title, or the loading text, is
 * replaced by the page's own title once it arrives.
 */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private WebView webView;
    private ProgressBar progressBar;
    private String title;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void loadData() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.web_progress);

        String url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.web_loading) : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport together with overview mode lays a page out at its own width and zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Links stay inside this screen.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when the next page reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The title field keeps the caller's value, because setTitle never changes it. A
                // given title is therefore never replaced, while after a loading title each new
                // page title replaces the last.
                if (!TextUtils.isEmpty(pageTitle)
                        && (TextUtils.isEmpty(title) || title.equals(getString(R.string.web_loading)))) {
                    setTitle(pageTitle);
                }
            }
        });

        // A missing or empty url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Back steps through the page history first, then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // destroy() frees the WebView's native resources before the activity is torn down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
