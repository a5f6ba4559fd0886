/*
 * Builds its screen in code: one WebView is configured, set as the content view and pointed at the
 * URL from Constants, and onDestroy releases it.
 */
package com.Telvotor.remote.control.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Telvotor.remote.control.ad.util.Constants;

/**
 * The floating button's page: the Tuia activity page in a WebView. Back finishes.
 */
public class TuiaActivity extends AppCompatActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(Constants.Url_TUIA);
    }

    @Override
    protected void onDestroy() {
        // Released before the activity's own teardown; the field is not touched after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
