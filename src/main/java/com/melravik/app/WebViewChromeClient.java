/*
 * Mirrors WebView load progress and page titles into Activity_WebView. The progress bar follows
 * each value and hides at 100, when any pending needClearHistory request is also carried out. Each
 * received title is stored and placed in the support action bar before the title bar and menu are
 * refreshed.
 */
package com.melravik.app;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class WebViewChromeClient extends WebChromeClient {
	final Activity_WebView activity;
	final ProgressBar progressBar;

	WebViewChromeClient(Activity_WebView activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int inProgress) {
		progressBar.setProgress(inProgress);
		progressBar.setVisibility(inProgress == 100 ? View.GONE : View.VISIBLE);

		// The flag is reset right after clearing, so the history is cleared once, after the next
		// load finishes.
		if (inProgress == 100 && activity.needClearHistory) {
			activity.webView.clearHistory();
			activity.needClearHistory = false;
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.pageTitle = title;
		activity.getSupportActionBar().setTitle(title);
		activity.refreshTitleBar();
		activity.refreshMenu();
		super.onReceivedTitle(view, title);
	}
}
