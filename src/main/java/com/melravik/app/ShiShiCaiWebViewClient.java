/*
 * Keeps link navigation inside the screen's WebView: each URL is loaded into the same view, and
 * returning true stops anything else from handling it.
 */
package com.melravik.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShiShiCaiWebViewClient extends WebViewClient {

    final Activity_ShiShiCai activity;

    ShiShiCaiWebViewClient(Activity_ShiShiCai shiShiCai) {
        this.activity = shiShiCai;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
