package com.melravik.app.fragment;

import android.view.View;

class HideProgressTask implements Runnable {
    final Activity_Discovery.CustomBrowserFragment.BrowserClient wrapper;

    HideProgressTask(Activity_Discovery.CustomBrowserFragment.BrowserClient wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        // GONE, so the loading view also stops taking layout space.
        wrapper.browserFragment.loadingView.setVisibility(View.GONE);
    }
}
