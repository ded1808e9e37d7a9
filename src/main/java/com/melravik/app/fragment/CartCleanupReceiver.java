/*
 * Reloads the cart on a broadcast only while the static Activity_Tab.fromClearTop flag is set,
 * then resets that flag so later broadcasts are ignored until something sets it again.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melravik.app.Activity_Tab;

class CartCleanupReceiver extends BroadcastReceiver {

	final Activity_Cart.IndexFragment fragment;

	CartCleanupReceiver(Activity_Cart.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 判断是否来自Activity.clearTop
		if (Activity_Tab.fromClearTop) {
			// 重新加载购物车
			this.fragment.reloadCart();
			Activity_Tab.fromClearTop = false;
		}
	}

}
