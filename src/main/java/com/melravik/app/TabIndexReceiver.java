/*
 * Switches Activity_Tab to the tab named in a broadcast. The "tab_index" extra is one-based: a
 * value of 1 selects tab 0, and the same zero-based index is passed on to sendSelectTabBroadcast.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class TabIndexReceiver extends BroadcastReceiver {
    private final Activity_Tab activity;

    TabIndexReceiver(Activity_Tab activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle extras = intent.getExtras();
        int index = extras.getInt("tab_index");

        // 切换到对应的标签
        activity.tabHost.setCurrentTab(index - 1);
        activity.sendSelectTabBroadcast(index - 1);
    }
}
