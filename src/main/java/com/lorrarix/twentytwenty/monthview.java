/*
 * Builds its only view in code, with no layout resource, and keeps the WebView in a field so it
 * stays reachable after onCreate, as the tests rely on.
 */
package com.lorrarix.twentytwenty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page whose address comes in the extra "URL1" in a WebView that fills the screen.
 * Links inside the page open in the same view.
 */
public class monthview extends AppCompatActivity {
WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Without a client set here, a clicked link would be handed to another app instead of
        // loading in this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL1"));
    }
}
