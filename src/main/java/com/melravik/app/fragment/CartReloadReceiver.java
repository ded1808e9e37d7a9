/*
 * Reloads the cart on every broadcast it receives, without reading the intent or checking any flag
 * first.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CartReloadReceiver extends BroadcastReceiver {

	final Activity_Cart.IndexFragment fragment;

	CartReloadReceiver(Activity_Cart.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 重新加载购物车
		this.fragment.reloadCart();
	}

}
