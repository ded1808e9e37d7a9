/*
 * A Runnable that asks the fragment to schedule a refresh, passing its current refreshDelay and
 * 1000.
 */
package com.melravik.app.fragment;

class Tab2DelayedLoadRunnable implements Runnable {
    final Activity_Tab2.IndexFragment fragment;

    Tab2DelayedLoadRunnable(Activity_Tab2.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scheduleRefresh(fragment.refreshDelay, 1000);
    }
}
