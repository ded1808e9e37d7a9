/*
 * Shows a product's image-and-text detail page in a JavaScript-enabled WebView, loading the "url"
 * extra. ProductContentWebViewClient and ProductContentChromeClient both receive this activity,
 * and the chrome client also receives the progress bar. getTitleBar returns this activity itself,
 * and setTitleText writes to the support action bar's title.
 */
package com.melravik.app;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * @Type Activity_ProductDetail_Content 商品图文详情：打开 extras 里的 "url"
 */
public class Activity_ProductDetail_Content extends CommonActivity {

	WebView webView;
	boolean pendingClearHistory = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		initToolbar("图文详情");
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ProductContentWebViewClient(this));
		webView.setWebChromeClient(new ProductContentChromeClient(this, progressBar));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	/**
	 * 标题栏就是本界面的工具栏
	 */
	final Activity_ProductDetail_Content getTitleBar() {
		return this;
	}

	@Override
	protected void setTitleText(String value) {
		getSupportActionBar().setTitle(value);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy, so its resources are released while the
		// activity is still being torn down.
		webView.destroy();
		super.onDestroy();
	}
}
