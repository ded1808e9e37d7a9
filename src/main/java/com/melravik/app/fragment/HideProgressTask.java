package com.melravik.app.fragment;

class HideProgressTask implements Runnable {
    final Activity_Discovery.CustomBrowserFragment.BrowserClient wrapper;

    HideProgressTask(Activity_Discovery.CustomBrowserFragment.BrowserClient wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the loading view also stops taking layout space.
        wrapper.browserFragment.loadingView.setVisibility(8);
    }
}
