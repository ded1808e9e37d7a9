/*
 * Subclass of BrowserClient that only keeps a reference to the fragment.
 */
package com.melravik.app.fragment;

import android.support.v4.app.Fragment;

class BrowserFragmentAdapter extends Activity_Discovery.CustomBrowserFragment.BrowserClient {
    final Activity_Discovery.CustomBrowserFragment browserFragment;

    BrowserFragmentAdapter(Activity_Discovery.CustomBrowserFragment browserFragment, Fragment fragment) {
        // BrowserClient is an inner class, so its constructor needs this explicit enclosing
        // fragment instance.
        browserFragment.super(fragment);
        this.browserFragment = browserFragment;
    }

}
