/*
 * Web view client for the product detail page. It adds no behaviour of its own.
 */
package com.melravik.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductContentWebViewClient extends WebViewClient {
    final Activity_ProductDetail_Content activity;

    ProductContentWebViewClient(Activity_ProductDetail_Content activity) {
        this.activity = activity;
    }

    /**
     * Returns the base result, which lets the WebView load every link itself instead of handing it
     * to another app.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
