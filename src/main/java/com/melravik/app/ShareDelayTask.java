/*
 * Schedules ShareSuccessStarterTask on the share activity's handler to run after 2000
 * milliseconds.
 */
package com.melravik.app;

class ShareDelayTask implements Runnable {
    final ShareResponseHandler shareHandler;

    ShareDelayTask(ShareResponseHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    public void run() {
        shareHandler.shareActivity.handler.postDelayed(new ShareSuccessStarterTask(this), 2000);
    }
}
