/*
 * Receives a broadcast and, when its "reloadOrderDetail" extra is the string "true", asks the held
 * Activity_AnnounceDetail to reload its order.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AnnounceDetailReceiver extends BroadcastReceiver {

    final Activity_AnnounceDetail activity;

    AnnounceDetailReceiver(Activity_AnnounceDetail detail) {
        super();
        activity = detail;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra must be put as the String "true"; any other string leaves the screen as it is.
        if (intent.getExtras().getString("reloadOrderDetail").equals("true")) {
            activity.reloadOrder();
        }
    }
}
