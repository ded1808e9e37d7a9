/*
 * Runs UI actions on the handler's thread in response to numeric message codes. These show or
 * remove dialogs, drive the refresh menu item, switch the progress overlay and show the loading
 * message as a toast. Messages that arrive while the current thread is flagged as interrupted are
 * dropped, but the base handler is still called.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

class BaseTitleActivityHandler extends Handler {
    final BaseTitleFragmentActivity activity;

    BaseTitleActivityHandler(BaseTitleFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 105:
                    activity.showDialog(105);
                    break;
                case 1000001:
                    activity.showDialog(100003);
                    // The refresh button state is updated only when a refresh menu item has been
                    // set; dialog 100003 is shown either way.
                    if (activity.refreshMenuItem != null)
                        activity.setRefreshActionButtonState(activity.refreshMenuItem);
                    break;
                case 1000002:
                    activity.removeDialog(100003);
                    try {
                        activity.toggleRefreshState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1000008:
                    activity.progressOverlay.showProgressMessage(activity.loadingMessage);
                    break;
                case 1000007:
                    activity.progressOverlay.hideProgress();
                    break;
                case 1000006:
                    activity.progressOverlay.showProgress();
                    break;
                case 3001:
                    activity.showToast(activity.loadingMessage);
                    break;
                case 3002:
                    // Removing the managed dialog before showing it makes Android rebuild it, so
                    // each message gets a fresh instance.
                    activity.removeDialog(3002);
                    activity.showDialog(3002);
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
