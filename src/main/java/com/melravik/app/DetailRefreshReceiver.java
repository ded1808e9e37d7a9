/*
 * Broadcast receiver that, on any broadcast it is registered for, asks the winning-detail activity
 * to fetch its detail data again through requestDetail.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DetailRefreshReceiver extends BroadcastReceiver {

    final Activity_ZhongjiangDetail activity;

    DetailRefreshReceiver(Activity_ZhongjiangDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.requestDetail();
    }

}
