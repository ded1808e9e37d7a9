package com.zhengmenbb.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stands in for the zhengmenbb common library's browser fragment: a WebView (JavaScript and DOM
 * storage on) with a thin progress bar along its top and a spinner shown while a page loads.
 * Subclasses give the home page and may give their own clients through the create… hooks.
 */
public abstract class BaseBrowserFragment extends Fragment {
    /** Gets the titles of the pages shown; the host activity gets them when it implements this. */
    public interface TitleCallback {
        void setTitle(String title);
    }

    protected WebView webView;
    /** The page's load progress (0–100), for the chrome client to set. */
    public ProgressBar progressBar;
    /** Shown while a page loads. */
    public View loadingView;
    /** The page last asked for; shown again when the view is made anew. */
    protected String currentUrl;
    /** Flags for subclasses' clients: a reload was asked for, the last load failed. */
    protected boolean pendingReload, loadFailed;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    /** Makes the page's clients through createWebViewClient/createWebChromeClient. */
    protected void initWebView() {
        webViewClient = createWebViewClient();
        webChromeClient = createWebChromeClient();
    }

    protected WebViewClient createWebViewClient() {
        return new WebPageClient(this);
    }

    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient();
    }

    public abstract void loadHomePage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (webViewClient == null) initWebView();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        root.addView(webView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), Gravity.TOP));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (currentUrl == null) loadHomePage();
        else webView.loadUrl(currentUrl);
        return root;
    }

    public void loadUrl(String url) {
        currentUrl = url;
        if (webView != null) webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    public TitleCallback getTitleCallback() {
        return getActivity() instanceof TitleCallback ? (TitleCallback) getActivity() : null;
    }
}
