/*
 * When a tab-switch broadcast's tab_index extra equals 4, this sets up the Tab4 tab bar and then
 * refreshes its data. Other indexes are ignored, and the broadcast is not aborted.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Tab4TabSwitchReceiver extends BroadcastReceiver {
    final Activity_Tab4.IndexFragment fragment;

    Tab4TabSwitchReceiver(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras().getInt("tab_index") == 4) {
            fragment.setupTabBar();
            fragment.refreshData();
        }
    }
}
