/*
 * A Handler that, for what code 1000, puts the Tab2 grid into its refreshing state and calls
 * startRefresh. It ignores every other code, and nothing runs while the current thread is
 * interrupted.
 */
package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;

class Tab2RefreshHandler extends Handler {
    final Activity_Tab2.IndexFragment fragment;

    Tab2RefreshHandler(Activity_Tab2.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    fragment.pullRefreshGrid.setRefreshing(true);
                    fragment.startRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
