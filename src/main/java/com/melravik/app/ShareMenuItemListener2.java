/*
 * Toolbar menu listener that, when the share item is tapped, runs the openNativeShareWin script in
 * the browser fragment's WebView.
 */
package com.melravik.app;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

class ShareMenuItemListener2 implements Toolbar.OnMenuItemClickListener {
    final BrowserActivity browserActivity;

    ShareMenuItemListener2(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.share_action) {
            // Returns false only when the share item is tapped before a browser fragment exists;
            // every other path, including other item ids, returns true.
            if (browserActivity.browserFragment == null) {
                return false;
            }

            WebView webView = browserActivity.browserFragment.getWebView();

            // The script is stored on the activity before loading, and a null WebView just skips
            // the load.
            browserActivity.shareScript = "javascript:(function() { openNativeShareWin()})()";

            if (webView != null) {
                webView.loadUrl(browserActivity.shareScript);
            }
        }
        return true;
    }
}
