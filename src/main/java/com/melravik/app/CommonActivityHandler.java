/*
 * Carries out CommonActivity's UI commands posted as numeric message codes. These cover dialogs,
 * the refresh animation on the menu item, the loading dialog's progress states and a toast of the
 * loading message. Each code maps to one case. Unknown codes, and any message handled while the
 * current thread is interrupted, do nothing before the base handler runs.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

class CommonActivityHandler extends Handler {
    final CommonActivity activity;

    CommonActivityHandler(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 105:
                    activity.showDialog(105);
                    break;
                case 3001:
                    activity.showToast(activity.loadingMessage);
                    break;
                case 1000001:
                    activity.showDialog(100003);
                    if (activity.refreshMenuItem != null)
                        activity.startRefreshAnimation(activity.refreshMenuItem);
                    break;
                case 1000002:
                    activity.removeDialog(100003);
                    try {
                        // A failure while stopping the animation is printed and swallowed, so the
                        // message loop keeps running.
                        activity.stopRefreshAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1000008:
                    activity.loadingDialog.showProgressMessage(activity.loadingMessage);
                    break;
                case 1000007:
                    activity.loadingDialog.hideProgress();
                    break;
                case 1000006:
                    activity.loadingDialog.showProgress();
                    break;
                case 3002:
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
