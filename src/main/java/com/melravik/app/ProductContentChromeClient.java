/*
 * Drives the page-load progress bar for the product detail web view and copies each page title
 * into the activity's title bar.
 */
package com.melravik.app;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProductContentChromeClient extends WebChromeClient {
    final Activity_ProductDetail_Content activity;
    final ProgressBar progressBar;


    ProductContentChromeClient(Activity_ProductDetail_Content activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * The bar hides only at exactly 100. This is also the point where a pending history clear
     * runs, after the new page has loaded, so that page becomes the first entry in the back list.
     */
    public void onProgressChanged(WebView view, int progress) {
        this.progressBar.setProgress(progress);
        this.progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
        if (progress == 100 && this.activity.pendingClearHistory) {
            this.activity.webView.clearHistory();
            // The flag is reset so the clear happens once per request, not on every later page
            // that reaches 100.
            this.activity.pendingClearHistory = false;
        }

    }

    public void onReceivedTitle(WebView view, String title) {
        this.activity.getTitleBar().setTitleText(title);
        super.onReceivedTitle(view, title);
    }
}
