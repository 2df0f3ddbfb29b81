/*
 * Full-screen WebView created in code that loads the url passed in the url extra.
 */
package com.dornelia.now.cleanr.fun.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page at the given url in a WebView.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Extra key written by jumpActivity and read by onCreate, so both sides must use this
     * constant.
     */
    private static final String URL = "url";

    public static void jumpActivity(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra(URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // Started other than through jumpActivity, the extra is missing and getStringExtra returns
        // null.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
