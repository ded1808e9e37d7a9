/*
 * Keeps link navigation inside Activity_WebView's WebView.
 */
package com.melravik.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
	final Activity_WebView activity;

	WebViewUrlClient(Activity_WebView activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The base method returns false, so the WebView loads the URL itself.
		return super.shouldOverrideUrlLoading(view, url);
	}
}
