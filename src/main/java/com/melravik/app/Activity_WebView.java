/*
 * General web screen. The intent's "url" is loaded into a WebView with JavaScript and DOM storage
 * on, and WebViewUrlClient and WebViewChromeClient receive the page events. The progress bar is
 * handed to the chrome client. A new intent loads its url into the same WebView and sets
 * needClearHistory, and the back key steps back through web history before leaving.
 */
package com.melravik.app;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * @Type Activity_WebView 网页界面：打开 extras 里的 "url"，标题取 "title"，页面加载后换成网页标题
 */
public class Activity_WebView extends CommonActivity {

	WebView webView;
	ProgressBar progressBar;
	String pageTitle = "";
	// 载入新地址时置位，加载完成后清掉旧的历史
	boolean needClearHistory = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		String title = getIntent().getStringExtra("title");
		// A missing "title" extra becomes an empty toolbar title.
		initToolbar(title == null ? "" : title);
		// Kept in the inherited toolbar field that refreshTitleBar passes to styleToolbarTitle.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewUrlClient(this));
		webView.setWebChromeClient(new WebViewChromeClient(this, progressBar));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		needClearHistory = true;
		webView.loadUrl(intent.getStringExtra("url"));
	}

	final void refreshTitleBar() {
		styleToolbarTitle(toolbar);
	}

	final void refreshMenu() {
		supportInvalidateOptionsMenu();
	}

	/**
	 * 返回键先在网页里后退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Once the web history is empty, back falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown.
		webView.destroy();
		super.onDestroy();
	}
}
