/*
 * Web screen for a lottery draw page from the "url" extra, with a share button. The same url is
 * written into the share content of the com.umeng.share service before the button, WebView and
 * clients are set up. ShiShiCaiShareClickListener, ShiShiCaiWebViewClient2 and
 * ShiShiCaiChromeClient receive this activity, and the chrome client also receives the progress
 * bar.
 */
package com.melravik.app;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * @Type Activity_WebView_ShiShiCai 计算结果里的时时彩开奖号码网页，可分享
 */
public class Activity_WebView_ShiShiCai extends CommonActivity {

	WebView webView;
	String pageTitle = "";
	boolean needClearHistory = false;
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		initToolbar("重庆时时彩开奖结果");
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		String url = getIntent().getStringExtra("url");
		// The share content is fixed once here from the intent's url, not from pages opened later.
		shareService.setShareContent("重庆时时彩开奖结果 " + url);
		// actionButton is an inherited field; the layout's right-hand button is made visible to
		// act as the share button.
		actionButton = (Button) findViewById(R.id.button_right);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new ShiShiCaiShareClickListener(this));
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ShiShiCaiWebViewClient2(this));
		webView.setWebChromeClient(new ShiShiCaiChromeClient(this, (ProgressBar) findViewById(R.id.progressBar)));
		webView.loadUrl(url);
	}

	@Override
	protected void setTitleText(String value) {
		// Overrides the inherited title setter so it writes straight to the support action bar.
		getSupportActionBar().setTitle(value);
	}

	final void refreshTitleBar() {
		styleToolbarTitle(toolbar);
	}

	final void refreshMenu() {
		supportInvalidateOptionsMenu();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown.
		webView.destroy();
		super.onDestroy();
	}
}
