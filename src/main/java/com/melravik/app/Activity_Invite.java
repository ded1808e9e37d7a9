/*
 * Shows the invite-friends page from AppConfig.PAGE_URL in a WebView under a titled toolbar, with
 * JavaScript enabled so the page's scripts run.
 */
package com.melravik.app;

import android.os.Bundle;
import android.webkit.WebView;

import com.melravik.app.config.AppConfig;

/**
 * 邀请好友网页 (AppConfig.PAGE_URL)
 */
public class Activity_Invite extends CommonActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		initToolbar("邀请好友");
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(AppConfig.PAGE_URL);
	}
}
