/*
 * Broadcast receiver that reconfigures the browser fragment's tab bar when the extras name tab
 * index 2.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class TabSwitchReceiver extends BroadcastReceiver {
    final Activity_Discovery.CustomBrowserFragment browserFragment;

    TabSwitchReceiver(Activity_Discovery.CustomBrowserFragment browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Bundle.getInt returns 0 when the key is absent, so such intents are ignored.
        int tabIndex = bundle.getInt("tab_index");
        if (tabIndex == 2) {
            browserFragment.configureTabBar();
        }
    }

}
