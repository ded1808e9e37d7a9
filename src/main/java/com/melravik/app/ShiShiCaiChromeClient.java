/*
 * Drives the progress bar and title bar of Activity_WebView_ShiShiCai while its WebView loads.
 * Each progress value updates the bar, which hides at 100. The activity's needClearHistory flag is
 * consumed at that same point. Each received page title is stored in pageTitle, but the bar shows
 * a fixed caption and the action button is hidden.
 */
package com.melravik.app;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ShiShiCaiChromeClient extends WebChromeClient {
	final Activity_WebView_ShiShiCai activity;
	final ProgressBar progressBar;

	ShiShiCaiChromeClient(Activity_WebView_ShiShiCai activity,
			ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int inProgress) {
		progressBar.setProgress(inProgress);
		progressBar.setVisibility(inProgress == 100 ? View.GONE : View.VISIBLE);

		// Acting only at 100 and then resetting the flag clears the history once, after the new
		// page has fully loaded.
		if (inProgress == 100 && activity.needClearHistory) {
			activity.webView.clearHistory();
			activity.needClearHistory = false;
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.pageTitle = title;
		activity.actionButton.setVisibility(View.INVISIBLE);
		// A fixed caption replaces the page title; the real title is still kept in pageTitle
		// before the refresh calls.
		activity.setTitleText("重庆时时彩开奖结果");
		activity.refreshTitleBar();
		activity.refreshMenu();
		super.onReceivedTitle(view, title);
	}
}
