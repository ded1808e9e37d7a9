/*
 * Shows the about-us page from the server base address in a WebView with JavaScript on, with page
 * navigation handled by LiaojieWebViewClient.
 */
package com.melravik.app;

import android.os.Bundle;
import android.webkit.WebView;

import com.melravik.app.config.AppConfig;

/**
 * 了解我们网页，链接都在本页打开
 */
public class Activity_liaojie extends CommonActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liaojie);
		initToolbar("了解我们");
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LiaojieWebViewClient(this));
		webView.loadUrl(AppConfig.BASE_URL + "page/liaojie");
	}
}
