/*
 * Shows the lottery draw page whose address comes in the intent's "url" extra, in a WebView with
 * JavaScript on and no progress display.
 */
package com.melravik.app;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * @Type Activity_ShiShiCai 时时彩开奖结果网页：打开 extras 里的 "url"，链接都在本页打开
 */
public class Activity_ShiShiCai extends CommonActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		initToolbar("重庆时时彩开奖结果");
		// No WebChromeClient is attached here, so nothing would report load progress; the bar
		// stays hidden.
		findViewById(R.id.progressBar).setVisibility(android.view.View.GONE);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ShiShiCaiWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity finishes tearing down.
		webView.destroy();
		super.onDestroy();
	}
}
