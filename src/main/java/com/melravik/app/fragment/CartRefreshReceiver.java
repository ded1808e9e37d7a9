/*
 * Reloads the cart fragment's contents each time a broadcast reaches this receiver, without
 * reading the intent's action or extras.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CartRefreshReceiver extends BroadcastReceiver {
	final Activity_Cart.IndexFragment fragment;

	CartRefreshReceiver(Activity_Cart.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.reloadCart();
	}
}
