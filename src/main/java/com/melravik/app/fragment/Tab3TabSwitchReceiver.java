/*
 * Refreshes the Tab3 fragment when a tab-switch broadcast's tab_index extra equals 2. Any other
 * index is ignored, including a missing extra, which getInt reads as 0.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Tab3TabSwitchReceiver extends BroadcastReceiver {
    final Activity_Tab3.IndexFragment fragment;

    Tab3TabSwitchReceiver(Activity_Tab3.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras().getInt("tab_index") == 2) {
            fragment.refresh();
        }
    }
}
