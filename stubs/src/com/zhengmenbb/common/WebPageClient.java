package com.zhengmenbb.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stands in for the zhengmenbb common library's page client: web pages load in the view, other
 * URLs (tel:, mailto:, app links…) go to the app that opens them, and the fragment's loading
 * spinner shows while a page loads.
 */
public class WebPageClient extends WebViewClient {
    /** The browser fragment this client serves. */
    public final BaseBrowserFragment browserFragment;

    public WebPageClient(Fragment fragment) {
        browserFragment = (BaseBrowserFragment) fragment;
    }

    /** Hands a URL that is not a web page to the app that opens it (nothing if none); false for web pages, which the view loads. */
    public boolean handleUrl(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return false;
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (browserFragment.loadingView != null) browserFragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (browserFragment.loadingView != null) browserFragment.loadingView.setVisibility(View.GONE);
    }
}
