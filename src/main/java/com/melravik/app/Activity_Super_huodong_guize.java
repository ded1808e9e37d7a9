/*
 * Shows the time-limited event's rule page from the server base address in a WebView, with a close
 * button handled by HuodongRuleCloseListener.
 */
package com.melravik.app;

import android.os.Bundle;
import android.webkit.WebView;

import com.melravik.app.config.AppConfig;

/**
 * 限时赛活动规则：规则网页和关闭按钮
 */
public class Activity_Super_huodong_guize extends CommonActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_huodong_guize);
		webView = (WebView) findViewById(R.id.webview);
		// JavaScript is not enabled, so the rule page loads with the WebView default of scripts
		// off.
		webView.loadUrl(AppConfig.BASE_URL + "page/xianshi_guize");
		findViewById(R.id.button_close).setOnClickListener(new HuodongRuleCloseListener(this));
	}
}
