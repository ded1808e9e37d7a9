/*
 * Shows the common-questions page in a WebView with JavaScript on, with navigation handled by
 * SimpleQuestionWebViewClient.
 */
package com.melravik.app;

import android.os.Bundle;
import android.webkit.WebView;

import com.melravik.app.config.AppConfig;

/**
 * 常见问题网页，链接都在本页打开
 */
public class Activity_simple_question extends CommonActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_question);
		initToolbar("常见问题");
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new SimpleQuestionWebViewClient(this));
		// Unlike the other fixed pages, this address is taken whole from webUrl rather than built
		// from BASE_URL.
		webView.loadUrl(AppConfig.webUrl);
	}
}
