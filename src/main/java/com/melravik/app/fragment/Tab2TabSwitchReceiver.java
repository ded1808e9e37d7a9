/*
 * When a tab-switch broadcast's tab_index extra equals 1, this tells the Tab2 fragment it was
 * selected and sets its grid refreshing. Other indexes are ignored, and the broadcast is not
 * aborted.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Tab2TabSwitchReceiver extends BroadcastReceiver {
    final Activity_Tab2.IndexFragment fragment;

    Tab2TabSwitchReceiver(Activity_Tab2.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras().getInt("tab_index") == 1) {
            fragment.onTabSelected();
            fragment.pullRefreshGrid.setRefreshing(true);
        }
    }
}
