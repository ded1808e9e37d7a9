/*
 * Makes the WebView open every requested URL itself: loadUrl loads it in place, and returning true
 * tells the framework the navigation has been handled.
 */
package com.melravik.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SimpleQuestionWebViewClient extends WebViewClient{
    final Activity_simple_question activity;

    SimpleQuestionWebViewClient(Activity_simple_question activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
