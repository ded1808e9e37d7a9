/*
 * Executes CommonFragmentActivity's UI commands sent as numeric message codes on the handler's
 * thread. These show and remove dialogs, start or stop the refresh animation, switch the loading
 * overlay between progress, progress with a message and hidden, and toast the loading message.
 * Nothing runs while the current thread is interrupted, but the base handler is always called
 * afterwards.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

class CommonFragmentActivityHandler extends Handler {
    private final CommonFragmentActivity activity;

    CommonFragmentActivityHandler(CommonFragmentActivity activity) {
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
                    if (activity.refreshMenuItem != null)
                        activity.startRefreshAnimation(activity.refreshMenuItem);
                    break;
                case 1000002:
                    activity.removeDialog(100003);
                    try {
                        // Exceptions from stopRefresh are printed and swallowed, so the dialog
                        // removal above still stands and the message counts as handled.
                        activity.stopRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1000008:
                    activity.loadingOverlay.showProgressMessage(activity.loadingMessage);
                    break;
                case 1000007:
                    activity.loadingOverlay.hideProgress();
                    break;
                case 1000006:
                    activity.loadingOverlay.showProgress();
                    break;
                case 3001:
                    activity.showToast(activity.loadingMessage);
                    break;
                case 3002:
                    // Dialog 3002 is removed before being shown, so each message rebuilds it
                    // instead of reusing the previous instance.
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
