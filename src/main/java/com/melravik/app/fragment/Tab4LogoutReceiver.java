/*
 * On a broadcast whose loginout extra equals the string "true", this switches the Tab4 fragment to
 * its logged-out view and then refreshes its data. Any other value changes nothing.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听登出
 */
class Tab4LogoutReceiver extends BroadcastReceiver {
    final Activity_Tab4.IndexFragment fragment;

    Tab4LogoutReceiver(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras().getString("loginout").equals("true")) {
            fragment.showLoggedOutState();
            fragment.refreshData();
        }
    }
}
