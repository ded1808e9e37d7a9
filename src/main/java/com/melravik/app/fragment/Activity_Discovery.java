/*
 * Hosts the discovery tab as a web page. CustomBrowserFragment builds its web view in the
 * constructor, supplies its own view and chrome clients, and loads a fixed discover URL as its
 * home page. A select_tab receiver is registered on the first onResume and removed in onDestroy.
 * BrowserClient records the current URL and coordinates pendingReload and loadFailed across page
 * events.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melravik.app.Activity_Tab;
import com.melravik.app.CommonActivity;
import com.melravik.app.util.UrlOpener;
import com.zhengmenbb.common.BaseBrowserFragment;
import com.zhengmenbb.common.WebPageClient;

public class Activity_Discovery extends CommonActivity{

public static class CustomBrowserFragment extends BaseBrowserFragment {
	public CustomBrowserFragment(){
		super();
		initWebView();
	}
	
	@Override
	protected WebViewClient createWebViewClient() {
		return new BrowserFragmentAdapter(this, this);
	}
	
	@Override
	protected WebChromeClient createWebChromeClient() {
		return new BrowserChromeClient(this);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
	/**
	 * 要显示的首页
	 */
	@Override
	public void loadHomePage() {
		loadUrl("http://m.shop.example/h5/index/discover");
	}
	public void configureTabBar() {
		((Activity_Tab)getActivity()).setTitleBarVisible(false);
		((Activity_Tab)getActivity()).setSearchViewHidden(false);
		((Activity_Tab)getActivity()).getSupportActionBar().setTitle("发现");
		((Activity_Tab)getActivity()).setSettingMenuVisible(false);
		((Activity_Tab)getActivity()).setTitleOrLogo(false, "发现");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		registerSelectTabReceiver();
	}
	BroadcastReceiver selectTabReceiver;
	private void registerSelectTabReceiver() {
		// The null check keeps repeated onResume calls from registering a second receiver.
		if (selectTabReceiver != null) {
			return;
		}
		selectTabReceiver = new TabSwitchReceiver(this);
		getActivity().registerReceiver(selectTabReceiver, new IntentFilter("com.melravik.broadcast.select_tab"));
	}
	
	@Override
	public void onDestroy() {
		unregisterSelectTabReceiver();
		super.onDestroy();
	}
	
	private void unregisterSelectTabReceiver() {
		if (selectTabReceiver != null) {
			getActivity().unregisterReceiver(selectTabReceiver);
		}
	}
	

	class BrowserClient extends WebPageClient {
		public BrowserClient(Fragment fragment) {
			super(fragment);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			CustomBrowserFragment.this.currentUrl = url;
			return super.shouldOverrideUrlLoading(view, url);
		}
		@Override
		public void onPageStarted(WebView view, String url,Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			CustomBrowserFragment.this.currentUrl = url;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The progress is hidden 200 ms after a pending reload finishes, but only when no
			// error was reported. Both flags are then cleared so the next load starts fresh.
			if (CustomBrowserFragment.this.pendingReload && !CustomBrowserFragment.this.loadFailed){
				CustomBrowserFragment.this.webView.postDelayed(new HideProgressTask(this), 200);
			}
			CustomBrowserFragment.this.loadFailed = false;
			CustomBrowserFragment.this.pendingReload  = false;
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// URLs that UrlOpener treats as app links are passed to handleUrl instead of being
			// recorded as a failed page.
			if (UrlOpener.isAppUrl(failingUrl)){
				handleUrl(view, failingUrl);
			}else{
				CustomBrowserFragment.this.webView.setVisibility(View.VISIBLE);
				// Marking the failure stops onPageFinished from posting the delayed progress hide.
				CustomBrowserFragment.this.loadFailed = true;
			}
		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
									   SslError error) {
			// The base class decides whether to proceed or cancel; here the view is kept visible
			// and the load is marked failed.
			super.onReceivedSslError(view, handler, error);
			CustomBrowserFragment.this.webView.setVisibility(View.VISIBLE);
			CustomBrowserFragment.this.loadFailed = true;
		}
	}
}

}
