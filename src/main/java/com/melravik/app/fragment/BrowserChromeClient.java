/*
 * Feeds WebView page events back into the browser fragment: load progress drives its progress bar,
 * page titles go to the title callback, and database quota requests are granted.
 */
package com.melravik.app.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
    final Activity_Discovery.CustomBrowserFragment browserFragment;

    BrowserChromeClient(Activity_Discovery.CustomBrowserFragment browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // The activity check skips updates once the fragment is detached.
        if (browserFragment.getActivity() != null && browserFragment.progressBar != null) {
            browserFragment.progressBar.setProgress(i);
            browserFragment.progressBar.setVisibility(i == 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        if (browserFragment.getTitleCallback() != null) {
            browserFragment.getTitleCallback().setTitle(s);
        }
    }

    @Override
    public void onExceededDatabaseQuota(String s, String s1, long l, long l1, long l2, WebStorage.QuotaUpdater quotaUpdater) {
        // l1 is the estimated database size, so an estimate of 5 MB grants a 10 MB quota.
        quotaUpdater.updateQuota(2 * l1);
    }
}
