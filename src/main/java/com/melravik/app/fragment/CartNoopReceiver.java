/*
 * Receives broadcasts for the cart fragment but does nothing with them; onReceive leaves both the
 * fragment and the intent untouched.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CartNoopReceiver extends BroadcastReceiver {

	final Activity_Cart.IndexFragment fragment;

	CartNoopReceiver(Activity_Cart.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

	}

}
