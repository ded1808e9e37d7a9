/*
 * Broadcast receiver that calls Activity_OrderDetail.loadOrder when the "reloadOrderDetail" extra
 * equals "true".
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderDetailReloadReceiver extends BroadcastReceiver {
	
	final Activity_OrderDetail activity;
	
	OrderDetailReloadReceiver(Activity_OrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Any other value, such as "false", leaves the order untouched.
		if (intent.getExtras().getString("reloadOrderDetail").equals("true")) {
			
			activity.loadOrder();
		}
		
	}
}
