/*
 * Shows the service agreement at AppConfig.BASE_URL plus "page/agreement" in a JavaScript-enabled
 * WebView, with ServiceAgreementWebViewClient holding this activity.
 */
package com.melravik.app;

import android.os.Bundle;
import android.webkit.WebView;

import com.melravik.app.config.AppConfig;

/**
 * 服务协议网页，链接都在本页打开
 */
public class Activity_Service_Agreement extends CommonActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_agreement);
		initToolbar("服务协议");
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ServiceAgreementWebViewClient(this));
		webView.loadUrl(AppConfig.BASE_URL + "page/agreement");
	}
}
