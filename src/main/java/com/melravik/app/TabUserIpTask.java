/*
 * Fetches the IP location through the shared ApiClient on whichever thread runs this task and sets
 * up the "UMENG_CHANNEL" channel. It then posts TabUserIpSaveTask to activity.handler, where the
 * value is saved.
 */
package com.melravik.app;

import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ExiugeUtil;

class TabUserIpTask implements Runnable {
    final Activity_Tab activity;

    TabUserIpTask(Activity_Tab activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient apiClient = ApiClient.getInstance(activity);
        final String ip = apiClient.getIpLocation();

        ExiugeUtil.initChannel(activity, "UMENG_CHANNEL");

        activity.handler.post(new TabUserIpSaveTask(this, ip));
    }
}
