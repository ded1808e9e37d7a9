/*
 * Handles the tab-switch broadcast for the cart fragment: when the tab_index extra equals 3, it
 * rebuilds the tab bar and reloads the cart.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CartTabReceiver extends BroadcastReceiver {
    final Activity_Cart.IndexFragment fragment;

    CartTabReceiver(Activity_Cart.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras().getInt("tab_index") == 3) {
            fragment.configureTabBar();
            fragment.reloadCart();
        }
        // This runs whatever the index is, and it goes through the receiver held in
        // selectTabReceiver rather than through this instance.
        fragment.selectTabReceiver.abortBroadcast();
    }
}
