/*
 * Keeps every link the agreement page follows inside the same WebView: the URL is loaded into that
 * view, and returning true tells the WebView the load is handled.
 */
package com.melravik.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServiceAgreementWebViewClient extends WebViewClient {

    final Activity_Service_Agreement activity;

    ServiceAgreementWebViewClient(Activity_Service_Agreement activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
