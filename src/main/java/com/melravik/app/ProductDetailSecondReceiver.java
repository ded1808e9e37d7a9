/*
 * A second broadcast receiver for the product detail screen. Its onReceive body is empty, so
 * nothing happens when it receives a broadcast.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProductDetailSecondReceiver extends BroadcastReceiver {
		final Activity_ProductDetail activity;

	ProductDetailSecondReceiver(Activity_ProductDetail activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}
