/*
 * Keeps navigation inside the WebView: each URL the page tries to open is loaded into the same
 * view, and returning true stops the system from handling it elsewhere.
 */
package com.melravik.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LiaojieWebViewClient extends WebViewClient{

    final Activity_liaojie activity;

    LiaojieWebViewClient(Activity_liaojie activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
