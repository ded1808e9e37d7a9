/*
 * Asks the shared UpdateManager instance to check for an app update, passing Activity_Tab as the
 * context.
 */
package com.melravik.app;

import com.zhaisoft.lib.updater.UpdateManager;

class TabUpdateTask implements Runnable {
    private final Activity_Tab activity;

    TabUpdateTask(Activity_Tab activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateManager.getInstance().checkUpdate(activity);
    }
}
