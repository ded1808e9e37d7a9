/*
 * Hides the ShiShiCai WebView while a page loads. Once loading finishes, it strips parts of the
 * page with injected JavaScript and then shows the view again. Three scripts remove every section
 * element and every element with the class iDialogLayout or the classes "iDialog iDialogNoTitle".
 */
package com.melravik.app;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShiShiCaiWebViewClient2 extends WebViewClient {
	final Activity_WebView_ShiShiCai activity;

	ShiShiCaiWebViewClient2(Activity_WebView_ShiShiCai activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The view is hidden from the start of each load, so the page is not seen before the
		// removals below.
		activity.webView.setVisibility(View.INVISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// getElementsByTagName returns a live collection, so removing e[0] shrinks e. With three
		// sections, the loop removes them in three passes and stops when length reaches 0.
		activity.webView
				.loadUrl("javascript: (function(){var e=document.getElementsByTagName('section');while(e.length>0){e[0].parentNode.removeChild(e[0]);}})(); ");
		activity.webView
				.loadUrl("javascript: (function(){var e=document.getElementsByClassName('iDialogLayout');while(e.length>0){e[0].parentNode.removeChild(e[0]);}})(); ");
		activity.webView
				.loadUrl("javascript: (function(){var e=document.getElementsByClassName('iDialog iDialogNoTitle');while(e.length>0){e[0].parentNode.removeChild(e[0]);}})(); ");
		// The view is made visible right after the three scripts are sent.
		activity.webView.setVisibility(View.VISIBLE);
		super.onPageFinished(view, url);
	}

}
